/*
 * Stores eleven values exactly as given, with no checks or derived state: four identifying
 * strings, two timestamps, a creator id, two Boolean flags and two detail strings. Its fields,
 * their types and the constructor's parameter order match CompareRepeat one for one, so values can
 * be moved between the two by reading one's getters and passing them straight to the other's
 * constructor. Instances come from the no-argument constructor plus setters, from the full
 * constructor, or from the nested builder.
 */
package cn.meltetia.ttc.excel.param;

import java.util.Date;

public class CompareUnExist {
    private  String reqId;
    private String fileName;

    /**
     * Gives a builder whose every field is null until set; the builder's own constructor is
     * package-private, so this is the entry point from other packages.
     */
    public static CompareUnExistBuilder builder() {
        return new CompareUnExistBuilder();
    }

    private String fileType;
    private String nodeId;
    /**
     * Both timestamps hold the caller's Date object, not a copy, so mutating that Date later also
     * alters this record.
     */
    private Date createtime;
    private Date updatetime;
    /**
     * Long and the two Boolean fields default to null; unboxing them before they are set throws
     * NullPointerException.
     */
    private Long creator;
    private Boolean isEdited;
    private Boolean errorRemarks;
    private String repeatInfo;
    private String unExistInfo;

    public String getReqId() {
        return reqId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getNodeId() {
        return nodeId;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public Long getCreator() {
        return creator;
    }

    public Boolean getIsEdited() {
        return isEdited;
    }

    public Boolean getErrorRemarks() {
        return errorRemarks;
    }

    public String getRepeatInfo() {
        return repeatInfo;
    }

    public String getUnExistInfo() {
        return unExistInfo;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public void setIsEdited(Boolean isEdited) {
        this.isEdited = isEdited;
    }

    public void setErrorRemarks(Boolean errorRemarks) {
        this.errorRemarks = errorRemarks;
    }

    public void setRepeatInfo(String repeatInfo) {
        this.repeatInfo = repeatInfo;
    }

    public void setUnExistInfo(String unExistInfo) {
        this.unExistInfo = unExistInfo;
    }

    /**
     * Leaves all eleven fields null, so setters must follow before the values are read.
     */
    public CompareUnExist() {
    }

    /**
     * Assignment is positional; with four Strings first and two Strings last, swapping same-typed
     * arguments compiles and quietly mislabels data.
     */
    public CompareUnExist(String reqId, String fileName, String fileType, String nodeId, Date createtime, Date updatetime, Long creator, Boolean isEdited, Boolean errorRemarks, String repeatInfo, String unExistInfo) {
        this.reqId = reqId;
        this.fileName = fileName;
        this.fileType = fileType;
        this.nodeId = nodeId;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.creator = creator;
        this.isEdited = isEdited;
        this.errorRemarks = errorRemarks;
        this.repeatInfo = repeatInfo;
        this.unExistInfo = unExistInfo;
    }

    /**
     * Each chained method overwrites its field and returns this, so a later call for the same
     * field replaces an earlier one.
     */
    public static class CompareUnExistBuilder {
        private String reqId;
        private String fileName;
        private String fileType;
        private String nodeId;
        private Date createtime;
        private Date updatetime;
        private Long creator;
        private Boolean isEdited;
        private Boolean errorRemarks;
        private String repeatInfo;
        private String unExistInfo;

        CompareUnExistBuilder() {
        }

        public CompareUnExistBuilder reqId(String reqId) {
            this.reqId = reqId;
            return this;
        }

        public CompareUnExistBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public CompareUnExistBuilder fileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public CompareUnExistBuilder nodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public CompareUnExistBuilder createtime(Date createtime) {
            this.createtime = createtime;
            return this;
        }

        public CompareUnExistBuilder updatetime(Date updatetime) {
            this.updatetime = updatetime;
            return this;
        }

        public CompareUnExistBuilder creator(Long creator) {
            this.creator = creator;
            return this;
        }

        public CompareUnExistBuilder isEdited(Boolean isEdited) {
            this.isEdited = isEdited;
            return this;
        }

        public CompareUnExistBuilder errorRemarks(Boolean errorRemarks) {
            this.errorRemarks = errorRemarks;
            return this;
        }

        public CompareUnExistBuilder repeatInfo(String repeatInfo) {
            this.repeatInfo = repeatInfo;
            return this;
        }

        public CompareUnExistBuilder unExistInfo(String unExistInfo) {
            this.unExistInfo = unExistInfo;
            return this;
        }

        /**
         * A new object per call, so the builder can be reused; objects built from it still share
         * any Date it holds.
         */
        public CompareUnExist build() {
            return new CompareUnExist(this.reqId, this.fileName, this.fileType, this.nodeId, this.createtime, this.updatetime, this.creator, this.isEdited, this.errorRemarks, this.repeatInfo, this.unExistInfo);
        }

        /**
         * Lists the fields in declaration order; null values print as null.
         */
        public String toString() {
            return "CompareUnExist.CompareUnExistBuilder(reqId=" + this.reqId + ", fileName=" + this.fileName + ", fileType=" + this.fileType + ", nodeId=" + this.nodeId + ", createtime=" + this.createtime + ", updatetime=" + this.updatetime + ", creator=" + this.creator + ", isEdited=" + this.isEdited + ", errorRemarks=" + this.errorRemarks + ", repeatInfo=" + this.repeatInfo + ", unExistInfo=" + this.unExistInfo + ")";
        }
    }
}
