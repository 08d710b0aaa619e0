/*
 * Extends the SysMemberSetup entity with a haspushitemintegral flag carried alongside the
 * inherited setup fields. SysTaskTypeModel holds lists of these.
 */
package cn.meltetia.ttc.model.pushintegral;

import cn.meltetia.ttc.entity.SysMemberSetup;

public class SysMemberSetupModel extends SysMemberSetup {
    /**
     * 是否有推送积分
     */
    private Integer haspushitemintegral;

    public Integer getHaspushitemintegral() {
        return haspushitemintegral;
    }

    public void setHaspushitemintegral(Integer haspushitemintegral) {
        this.haspushitemintegral = haspushitemintegral;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SysMemberSetupModel)) return false;
        final SysMemberSetupModel other = (SysMemberSetupModel) o;
        // Only haspushitemintegral is compared below, and the inherited SysMemberSetup fields are
        // not consulted. So two setups with different inherited values but the same flag are
        // equal.
        if (!other.canEqual((Object) this)) return false;
        final Object this$haspushitemintegral = this.getHaspushitemintegral();
        final Object other$haspushitemintegral = other.getHaspushitemintegral();
        if (this$haspushitemintegral == null ? other$haspushitemintegral != null : !this$haspushitemintegral.equals(other$haspushitemintegral))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SysMemberSetupModel;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $haspushitemintegral = this.getHaspushitemintegral();
        // With the flag null the hash is 1*59+43 = 102. A flag of 1 gives 59+1 = 60, because
        // Integer.hashCode is the value itself.
        result = result * PRIME + ($haspushitemintegral == null ? 43 : $haspushitemintegral.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Only the added flag is printed, not the inherited fields.
        return "SysMemberSetupModel(haspushitemintegral=" + this.getHaspushitemintegral() + ")";
    }
}
