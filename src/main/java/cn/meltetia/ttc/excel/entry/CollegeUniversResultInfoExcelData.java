/*
 * Holds one row of a college research-results spreadsheet: eleven text columns, then id, reqId and
 * companyid, then two slots for validation errors. A row can be made with the no-argument
 * constructor and setters, with the all-fields constructor, or through builder(). The nested
 * builder keeps its own copy of each value and hands them to the all-fields constructor in
 * build(). The listener in this package checks each row and stores its per-field error messages as
 * JSON text in errorRemark.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;

/**
 * No value is checked or changed here: every argument, null included, is stored exactly as given,
 * so all rules about the data live in the listener that fills errorRemark.
 */
public class CollegeUniversResultInfoExcelData {
    /**
     * 所属单位
     */
    private String orgname;
    /**
     *
     * 成果名称
     */
    private String researchfindingname;
    /**
     * 应用领域
     */
    private String domain;
    /**
     * 合作模式
     */
    private String cooperationmodel;
    /**
     *
     * 成熟度
     */
    private String proficiency;

    /**
     * Contact person, read from the column that follows maturity (index 5 in the header row the
     * listener expects).
     */
    private String contactor;

    /**
     * Contact phone or other contact method, from header column index 6; the listener applies no
     * check to it.
     */
    private String tel;

    /**
     * Contact email, from header column index 7; the listener checks its format only when it is
     * non-empty.
     */
    private String email;

    /**
     * Research staff, from header column index 8; the listener accepts only Chinese text when it
     * is non-empty.
     */
    private String researchmember;

    /**
     * Description of the result, from header column index 9; free text with no check.
     */
    private String researchdetail;

    /**
     * Intellectual-property licence number, from header column index 10, the last expected column;
     * kept as text, so leading zeros and letters survive.
     */
    private String intellectualpropertylicensenum;

    /**
     * Not one of the eleven sheet columns and never set by the shown listener, so it stays null
     * unless a caller fills it.
     */
    private Long id;

    /**
     * Also outside the sheet columns, left null by the listener.
     */
    private String reqId;

    /**
     * Not read from the sheet; the listener leaves it null.
     */
    private Long companyid;
    /**
     *
     * 错误提示 每一行的错误提示
     */
    private String errorRemark;
    /**
     *
     * 错误提示
     */
    private JSONObject errorMsg;

    /**
     * Each call returns a new, empty builder, so two callers never share partly set values.
     */
    public static CollegeUniversResultInfoExcelDataBuilder builder() {
        return new CollegeUniversResultInfoExcelDataBuilder();
    }

    public String getOrgname() {
        return orgname;
    }

    public String getResearchfindingname() {
        return researchfindingname;
    }

    public String getDomain() {
        return domain;
    }

    public String getCooperationmodel() {
        return cooperationmodel;
    }

    public String getProficiency() {
        return proficiency;
    }

    public String getContactor() {
        return contactor;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getResearchmember() {
        return researchmember;
    }

    public String getResearchdetail() {
        return researchdetail;
    }

    public String getIntellectualpropertylicensenum() {
        return intellectualpropertylicensenum;
    }

    public Long getId() {
        return id;
    }

    public String getReqId() {
        return reqId;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public String getErrorRemark() {
        return errorRemark;
    }

    /**
     * Returns the stored JSONObject itself, so a caller that edits it also changes this row's
     * errors.
     */
    public JSONObject getErrorMsg() {
        return errorMsg;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setResearchfindingname(String researchfindingname) {
        this.researchfindingname = researchfindingname;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setCooperationmodel(String cooperationmodel) {
        this.cooperationmodel = cooperationmodel;
    }

    public void setProficiency(String proficiency) {
        this.proficiency = proficiency;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setResearchmember(String researchmember) {
        this.researchmember = researchmember;
    }

    public void setResearchdetail(String researchdetail) {
        this.researchdetail = researchdetail;
    }

    public void setIntellectualpropertylicensenum(String intellectualpropertylicensenum) {
        this.intellectualpropertylicensenum = intellectualpropertylicensenum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    /**
     * The listener passes the JSON text of its per-field error map here, for example
     * {"email":"联系邮箱格式有误"} when only the email fails.
     */
    public void setErrorRemark(String errorRemark) {
        this.errorRemark = errorRemark;
    }

    public void setErrorMsg(JSONObject errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Leaves every field null, so a row filled only through setters keeps null for each column it
     * never sets.
     */
    public CollegeUniversResultInfoExcelData() {
    }

    /**
     * Parameters are taken by position in field order; eleven of them are Strings in a row, so
     * swapping two still compiles and silently stores values in the wrong columns.
     */
    public CollegeUniversResultInfoExcelData(String orgname, String researchfindingname, String domain, String cooperationmodel, String proficiency, String contactor, String tel, String email, String researchmember, String researchdetail, String intellectualpropertylicensenum, Long id, String reqId, Long companyid, String errorRemark, JSONObject errorMsg) {
        this.orgname = orgname;
        this.researchfindingname = researchfindingname;
        this.domain = domain;
        this.cooperationmodel = cooperationmodel;
        this.proficiency = proficiency;
        this.contactor = contactor;
        this.tel = tel;
        this.email = email;
        this.researchmember = researchmember;
        this.researchdetail = researchdetail;
        this.intellectualpropertylicensenum = intellectualpropertylicensenum;
        this.id = id;
        this.reqId = reqId;
        this.companyid = companyid;
        this.errorRemark = errorRemark;
        this.errorMsg = errorMsg;
    }

    /**
     * Mirrors every field of the row; any value not set before build() reaches the new row as
     * null.
     */
    public static class CollegeUniversResultInfoExcelDataBuilder {
        private String orgname;
        private String researchfindingname;
        private String domain;
        private String cooperationmodel;
        private String proficiency;
        private String contactor;
        private String tel;
        private String email;
        private String researchmember;
        private String researchdetail;
        private String intellectualpropertylicensenum;
        private Long id;
        private String reqId;
        private Long companyid;
        private String errorRemark;
        private JSONObject errorMsg;

        /**
         * Package-private, so code outside this package has to start from builder().
         */
        CollegeUniversResultInfoExcelDataBuilder() {
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder orgname(String orgname) {
            this.orgname = orgname;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder researchfindingname(String researchfindingname) {
            this.researchfindingname = researchfindingname;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder cooperationmodel(String cooperationmodel) {
            this.cooperationmodel = cooperationmodel;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder proficiency(String proficiency) {
            this.proficiency = proficiency;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder contactor(String contactor) {
            this.contactor = contactor;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder tel(String tel) {
            this.tel = tel;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder email(String email) {
            this.email = email;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder researchmember(String researchmember) {
            this.researchmember = researchmember;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder researchdetail(String researchdetail) {
            this.researchdetail = researchdetail;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder intellectualpropertylicensenum(String intellectualpropertylicensenum) {
            this.intellectualpropertylicensenum = intellectualpropertylicensenum;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder id(Long id) {
            this.id = id;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder reqId(String reqId) {
            this.reqId = reqId;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder companyid(Long companyid) {
            this.companyid = companyid;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder errorRemark(String errorRemark) {
            this.errorRemark = errorRemark;
            return this;
        }

        public CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder errorMsg(JSONObject errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        /**
         * Each call creates a new row from the builder's current values, so the builder can be
         * reused; a JSONObject given to errorMsg is passed by reference, so every row built from
         * this builder shares it.
         */
        public CollegeUniversResultInfoExcelData build() {
            return new CollegeUniversResultInfoExcelData(orgname, researchfindingname, domain, cooperationmodel, proficiency, contactor, tel, email, researchmember, researchdetail, intellectualpropertylicensenum, id, reqId, companyid, errorRemark, errorMsg);
        }

        /**
         * Shows the values collected so far, nulls included, which helps trace what build() will
         * produce.
         */
        public String toString() {
            return "CollegeUniversResultInfoExcelData.CollegeUniversResultInfoExcelDataBuilder(orgname=" + this.orgname + ", researchfindingname=" + this.researchfindingname + ", domain=" + this.domain + ", cooperationmodel=" + this.cooperationmodel + ", proficiency=" + this.proficiency + ", contactor=" + this.contactor + ", tel=" + this.tel + ", email=" + this.email + ", researchmember=" + this.researchmember + ", researchdetail=" + this.researchdetail + ", intellectualpropertylicensenum=" + this.intellectualpropertylicensenum + ", id=" + this.id + ", reqId=" + this.reqId + ", companyid=" + this.companyid + ", errorRemark=" + this.errorRemark + ", errorMsg=" + this.errorMsg + ")";
        }
    }
}
