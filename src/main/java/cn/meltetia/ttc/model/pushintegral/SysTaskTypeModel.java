/*
 * Extends the Typeentry entity with a list of SysMemberSetupModel records held under that entry.
 * Equality, hashing and printing look only at that list, not at inherited fields.
 */
package cn.meltetia.ttc.model.pushintegral;

import cn.meltetia.ttc.entity.Typeentry;

import java.util.List;

public class SysTaskTypeModel extends Typeentry {

    // 集合
    private List<SysMemberSetupModel> recordModelList;

    public List<SysMemberSetupModel> getRecordModelList() {
        return recordModelList;
    }

    public void setRecordModelList(List<SysMemberSetupModel> recordModelList) {
        this.recordModelList = recordModelList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SysTaskTypeModel)) return false;
        final SysTaskTypeModel other = (SysTaskTypeModel) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$recordModelList = this.getRecordModelList();
        final Object other$recordModelList = other.getRecordModelList();
        // The comparison follows List.equals: same size and pairwise-equal elements in the same
        // order. Each element's SysMemberSetupModel.equals, which checks only haspushitemintegral,
        // decides each pair.
        if (this$recordModelList == null ? other$recordModelList != null : !this$recordModelList.equals(other$recordModelList))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SysTaskTypeModel;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $recordModelList = this.getRecordModelList();
        // A null list hashes to 102, while an empty list hashes to 59+1 = 60. So null and empty
        // are told apart here and in equals.
        result = result * PRIME + ($recordModelList == null ? 43 : $recordModelList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SysTaskTypeModel(recordModelList=" + this.getRecordModelList() + ")";
    }
}
