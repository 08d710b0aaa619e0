/*
 * Extends the SysUsersConsumeRecord entity with a UserModel plus kindname and itemname strings
 * attached to the record. Equality, hashing and the text form are built only from these three
 * added fields, in the fixed order userModel, kindname, itemname.
 */
package cn.meltetia.ttc.model.pushintegral;

import cn.meltetia.ttc.entity.SysUsersConsumeRecord;
import cn.meltetia.ttc.model.user.UserModel;

public class SysUsersConsumeRecordModel extends SysUsersConsumeRecord {
    /**
     * Nested user details whose own equals, hashCode and toString feed into this class's.
     */
    private UserModel userModel;

    private String kindname;

    private String itemname;

    public UserModel getUserModel() {
        return userModel;
    }

    public String getKindname() {
        return kindname;
    }

    public String getItemname() {
        return itemname;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SysUsersConsumeRecordModel)) return false;
        final SysUsersConsumeRecordModel other = (SysUsersConsumeRecordModel) o;
        // Checked from the other side so that a subclass narrowing canEqual cannot be equal from
        // one direction only.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userModel = this.getUserModel();
        final Object other$userModel = other.getUserModel();
        // Each field is compared null-safely in turn, and the first mismatch returns false.
        // Inherited consume-record fields are never compared.
        if (this$userModel == null ? other$userModel != null : !this$userModel.equals(other$userModel))
            return false;
        final Object this$kindname = this.getKindname();
        final Object other$kindname = other.getKindname();
        if (this$kindname == null ? other$kindname != null : !this$kindname.equals(other$kindname))
            return false;
        final Object this$itemname = this.getItemname();
        final Object other$itemname = other.getItemname();
        if (this$itemname == null ? other$itemname != null : !this$itemname.equals(other$itemname))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SysUsersConsumeRecordModel;
    }

    @Override
    public int hashCode() {
        // Fields fold in as result*59 plus their hash, with 43 for null. All three null gives
        // ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $userModel = this.getUserModel();
        result = result * PRIME + ($userModel == null ? 43 : $userModel.hashCode());
        final Object $kindname = this.getKindname();
        result = result * PRIME + ($kindname == null ? 43 : $kindname.hashCode());
        final Object $itemname = this.getItemname();
        result = result * PRIME + ($itemname == null ? 43 : $itemname.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the nested UserModel through its toString and leaves out the inherited fields.
        return "SysUsersConsumeRecordModel(userModel=" + this.getUserModel() + ", kindname=" + this.getKindname() + ", itemname=" + this.getItemname() + ")";
    }
}
