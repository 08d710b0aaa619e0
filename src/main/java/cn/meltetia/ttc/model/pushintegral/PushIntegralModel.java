/*
 * Pairs a SysUsersCurrency record with a SysUsersPushvalue record so both travel as one value.
 * Accessors read and replace each part, and equality, hashing and the text form are all built
 * field by field from the two parts.
 */
package cn.meltetia.ttc.model.pushintegral;

import cn.meltetia.ttc.entity.SysUsersCurrency;
import cn.meltetia.ttc.entity.SysUsersPushvalue;

public class PushIntegralModel {
    private SysUsersCurrency sysUsersCurrency;

    private SysUsersPushvalue sysUsersPushvalue;

    public SysUsersCurrency getSysUsersCurrency() {
        return sysUsersCurrency;
    }

    public SysUsersPushvalue getSysUsersPushvalue() {
        return sysUsersPushvalue;
    }

    public void setSysUsersCurrency(SysUsersCurrency sysUsersCurrency) {
        this.sysUsersCurrency = sysUsersCurrency;
    }

    public void setSysUsersPushvalue(SysUsersPushvalue sysUsersPushvalue) {
        this.sysUsersPushvalue = sysUsersPushvalue;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PushIntegralModel)) return false;
        final PushIntegralModel other = (PushIntegralModel) o;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse equality
        // from either side, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$sysUsersCurrency = this.getSysUsersCurrency();
        final Object other$sysUsersCurrency = other.getSysUsersCurrency();
        // Null-safe comparison: two null parts count as equal, and a null part never equals a
        // non-null one. Otherwise the part's own equals decides.
        if (this$sysUsersCurrency == null ? other$sysUsersCurrency != null : !this$sysUsersCurrency.equals(other$sysUsersCurrency))
            return false;
        final Object this$sysUsersPushvalue = this.getSysUsersPushvalue();
        final Object other$sysUsersPushvalue = other.getSysUsersPushvalue();
        if (this$sysUsersPushvalue == null ? other$sysUsersPushvalue != null : !this$sysUsersPushvalue.equals(other$sysUsersPushvalue))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof PushIntegralModel;
    }

    public int hashCode() {
        // Each field folds in as result*59 plus its hash, and 43 is used for a null part. With
        // both parts null the result is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $sysUsersCurrency = this.getSysUsersCurrency();
        result = result * PRIME + ($sysUsersCurrency == null ? 43 : $sysUsersCurrency.hashCode());
        final Object $sysUsersPushvalue = this.getSysUsersPushvalue();
        result = result * PRIME + ($sysUsersPushvalue == null ? 43 : $sysUsersPushvalue.hashCode());
        return result;
    }

    public String toString() {
        // Nested records are printed through their own toString.
        return "PushIntegralModel(sysUsersCurrency=" + this.getSysUsersCurrency() + ", sysUsersPushvalue=" + this.getSysUsersPushvalue() + ")";
    }
}
