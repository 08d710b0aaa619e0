/*
 * Bundles a count, an orgName string, a flag string and a list of message strings into one mutable
 * holder, filled by setters, the four-argument constructor or the chained builder. Nothing is
 * computed or checked here.
 */
package cn.meltetia.ttc.excel.param;

import java.util.List;

public class ErrorImportInfo {
    /**
     * errorNum is set independently of errorMsg, so nothing keeps it equal to the list's size; for
     * example errorNum(3) with a two-element list stays 3.
     */
    private Integer errorNum;
    private String orgName;
    private String flagInfo;
    private List<String> errorMsg;

    public static ErrorImportInfoBuilder builder() {
        return new ErrorImportInfoBuilder();
    }

    public Integer getErrorNum() {
        return errorNum;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getFlagInfo() {
        return flagInfo;
    }

    public List<String> getErrorMsg() {
        return errorMsg;
    }

    public void setErrorNum(Integer errorNum) {
        this.errorNum = errorNum;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setFlagInfo(String flagInfo) {
        this.flagInfo = flagInfo;
    }

    /**
     * The list is kept by reference: adding to the caller's list after this call changes what
     * getErrorMsg returns, and a null list stays null.
     */
    public void setErrorMsg(List<String> errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ErrorImportInfo() {
    }

    public ErrorImportInfo(Integer errorNum, String orgName, String flagInfo, List<String> errorMsg) {
        super();
        this.errorNum = errorNum;
        this.orgName = orgName;
        this.flagInfo = flagInfo;
        this.errorMsg = errorMsg;
    }

    public static class ErrorImportInfoBuilder {
        private Integer errorNum;
        private String orgName;
        private String flagInfo;
        private List<String> errorMsg;

        ErrorImportInfoBuilder() {
        }

        public ErrorImportInfoBuilder errorNum(Integer errorNum) {
            this.errorNum = errorNum;
            return this;
        }

        public ErrorImportInfoBuilder orgName(String orgName) {
            this.orgName = orgName;
            return this;
        }

        public ErrorImportInfoBuilder flagInfo(String flagInfo) {
            this.flagInfo = flagInfo;
            return this;
        }

        public ErrorImportInfoBuilder errorMsg(List<String> errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        /**
         * Passes the builder's list itself, so several infos built from one builder share a single
         * list object.
         */
        public ErrorImportInfo build() {
            return new ErrorImportInfo(this.errorNum, this.orgName, this.flagInfo, this.errorMsg);
        }

        public String toString() {
            return "ErrorImportInfo.ErrorImportInfoBuilder(errorNum=" + this.errorNum + ", orgName=" + this.orgName + ", flagInfo=" + this.flagInfo + ", errorMsg=" + this.errorMsg + ")";
        }
    }
}
