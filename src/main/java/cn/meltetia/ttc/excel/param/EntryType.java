/*
 * Pairs an Integer fileType with a modelName as a plain mutable holder, built by setters, the
 * two-argument constructor, or the chained builder.
 */
package cn.meltetia.ttc.excel.param;

public class EntryType {
    /**
     * Boxed Integer, so it can be null; comparing two values with == tests identity and is
     * reliable only inside the Integer cache range of -128 to 127.
     */
    private Integer fileType;
    private String modelName;

    public static EntryTypeBuilder builder() {
        return new EntryTypeBuilder();
    }

    public Integer getFileType() {
        return fileType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public EntryType() {
    }

    public EntryType(Integer fileType, String modelName) {
        super();
        this.fileType = fileType;
        this.modelName = modelName;
    }

    public static class EntryTypeBuilder {
        private Integer fileType;
        private String modelName;

        EntryTypeBuilder() {
        }

        public EntryTypeBuilder fileType(Integer fileType) {
            this.fileType = fileType;
            return this;
        }

        public EntryTypeBuilder modelName(String modelName) {
            this.modelName = modelName;
            return this;
        }

        /**
         * Returns a new EntryType on each call; values never set arrive as null.
         */
        public EntryType build() {
            return new EntryType(this.fileType, this.modelName);
        }

        public String toString() {
            return "EntryType.EntryTypeBuilder(fileType=" + this.fileType + ", modelName=" + this.modelName + ")";
        }
    }
}
