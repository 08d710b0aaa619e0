/*
 * Carries eleven values as a plain mutable holder: four identifying strings, two timestamps, a
 * creator id, two Boolean flags and two detail strings. It is filled through setters, the
 * eleven-argument constructor, or the nested builder, whose build() forwards its collected values
 * to that constructor. No method checks or derives anything; every value is stored and returned
 * exactly as passed, including null.
 */
package cn.meltetia.ttc.excel.param;

import java.util.Date;

public class CompareRepeat {
    private  String reqId;
    private String fileName;

    /**
     * Returns an empty builder; the fields declared below this method belong to the class exactly
     * like those above it, since position in a class body does not matter.
     */
    public static CompareRepeatBuilder builder() {
        return new CompareRepeatBuilder();
    }

    private String fileType;
    private String nodeId;
    /**
     * Date is mutable and is stored by reference, so changing the caller's Date after setting it
     * also changes the value seen here, and the getters hand out that same object.
     */
    private Date createtime;
    private Date updatetime;
    private Long creator;
    /**
     * Boxed Boolean fields start as null, not false; unboxing an unset value, as in if
     * (r.getIsEdited()), throws NullPointerException, and the same holds for creator.
     */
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

    public CompareRepeat() {
    }

    /**
     * Parameters follow field order; several adjacent ones share a type (four Strings, two Dates,
     * two Booleans), so swapped arguments compile without complaint.
     */
    public CompareRepeat(String reqId, String fileName, String fileType, String nodeId, Date createtime, Date updatetime, Long creator, Boolean isEdited, Boolean errorRemarks, String repeatInfo, String unExistInfo) {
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
     * Mirrors the class's fields; each method stores a value and returns this for chaining, the
     * last call per field wins, and unset fields reach build() as null.
     */
    public static class CompareRepeatBuilder {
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

        /**
         * Package-private, so code outside this package obtains a builder only through builder().
         */
        CompareRepeatBuilder() {
        }

        public CompareRepeatBuilder reqId(String reqId) {
            this.reqId = reqId;
            return this;
        }

        public CompareRepeatBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public CompareRepeatBuilder fileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public CompareRepeatBuilder nodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public CompareRepeatBuilder createtime(Date createtime) {
            this.createtime = createtime;
            return this;
        }

        public CompareRepeatBuilder updatetime(Date updatetime) {
            this.updatetime = updatetime;
            return this;
        }

        public CompareRepeatBuilder creator(Long creator) {
            this.creator = creator;
            return this;
        }

        public CompareRepeatBuilder isEdited(Boolean isEdited) {
            this.isEdited = isEdited;
            return this;
        }

        public CompareRepeatBuilder errorRemarks(Boolean errorRemarks) {
            this.errorRemarks = errorRemarks;
            return this;
        }

        public CompareRepeatBuilder repeatInfo(String repeatInfo) {
            this.repeatInfo = repeatInfo;
            return this;
        }

        public CompareRepeatBuilder unExistInfo(String unExistInfo) {
            this.unExistInfo = unExistInfo;
            return this;
        }

        /**
         * Returns a new instance per call, so reusing the builder yields separate objects, though
         * any Date set on it is shared by all of them.
         */
        public CompareRepeat build() {
            return new CompareRepeat(this.reqId, this.fileName, this.fileType, this.nodeId, this.createtime, this.updatetime, this.creator, this.isEdited, this.errorRemarks, this.repeatInfo, this.unExistInfo);
        }

        /**
         * Dates print through Date.toString, and a null field prints as the word null.
         */
        public String toString() {
            return "CompareRepeat.CompareRepeatBuilder(reqId=" + this.reqId + ", fileName=" + this.fileName + ", fileType=" + this.fileType + ", nodeId=" + this.nodeId + ", createtime=" + this.createtime + ", updatetime=" + this.updatetime + ", creator=" + this.creator + ", isEdited=" + this.isEdited + ", errorRemarks=" + this.errorRemarks + ", repeatInfo=" + this.repeatInfo + ", unExistInfo=" + this.unExistInfo + ")";
        }
    }
}
