/*
 * Holds one row of a company tax spreadsheet: the organisation name and code, then revenue and
 * deductible expenses for each of three years, then an id, a request id and two slots for
 * validation errors. A row can be made with the no-argument constructor and setters, with the
 * all-fields constructor, or through builder(). The nested builder keeps its own copy of each
 * value and passes them to the all-fields constructor in build(). Every amount is stored as text,
 * so any parsing or range check has to happen wherever the rows are used.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;

/**
 * No value is checked or changed here; null and empty strings are stored as given.
 */
public class CompanyTaxLkExcelData {
    private String orgname;
    private String orgcode;
    /**
     * Revenue for the year three years back, kept as text exactly as read.
     */
    private String threeyearsrevenue;
    /**
     * Deductible expenses for the same year as threeyearsrevenue.
     */
    private String threeyeardeductexpenses;
    /**
     * Revenue for the year two years back, paired with twoyeardeductexpenses.
     */
    private String twoyearrevenue;
    private String twoyeardeductexpenses;
    /**
     * Revenue for the most recent year, paired with lastyeardeductexpenses.
     */
    private String lastyearrevenue;
    private String lastyeardeductexpenses;
    /**
     * Not one of the sheet's amount columns; it stays null unless a caller sets it.
     */
    private Long id;
    private String reqId;

    /**
     * 错误提示 每一行的错误提示
     */
    private String errorRemark;

    /**
     * 错误提示
     */
    private JSONObject errorMsg;


    /**
     * Each call returns a new, empty builder, so no values are shared between callers.
     */
    public static CompanyTaxLkExcelDataBuilder builder() {
        return new CompanyTaxLkExcelDataBuilder();
    }

    public String getOrgname() {
        return orgname;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public String getThreeyearsrevenue() {
        return threeyearsrevenue;
    }

    public String getThreeyeardeductexpenses() {
        return threeyeardeductexpenses;
    }

    public String getTwoyearrevenue() {
        return twoyearrevenue;
    }

    public String getTwoyeardeductexpenses() {
        return twoyeardeductexpenses;
    }

    public String getLastyearrevenue() {
        return lastyearrevenue;
    }

    public String getLastyeardeductexpenses() {
        return lastyeardeductexpenses;
    }

    public Long getId() {
        return id;
    }

    public String getReqId() {
        return reqId;
    }

    public String getErrorRemark() {
        return errorRemark;
    }

    /**
     * Returns the stored JSONObject itself, so editing it through this getter changes this row's
     * errors.
     */
    public JSONObject getErrorMsg() {
        return errorMsg;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public void setThreeyearsrevenue(String threeyearsrevenue) {
        this.threeyearsrevenue = threeyearsrevenue;
    }

    public void setThreeyeardeductexpenses(String threeyeardeductexpenses) {
        this.threeyeardeductexpenses = threeyeardeductexpenses;
    }

    public void setTwoyearrevenue(String twoyearrevenue) {
        this.twoyearrevenue = twoyearrevenue;
    }

    public void setTwoyeardeductexpenses(String twoyeardeductexpenses) {
        this.twoyeardeductexpenses = twoyeardeductexpenses;
    }

    public void setLastyearrevenue(String lastyearrevenue) {
        this.lastyearrevenue = lastyearrevenue;
    }

    public void setLastyeardeductexpenses(String lastyeardeductexpenses) {
        this.lastyeardeductexpenses = lastyeardeductexpenses;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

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
    public CompanyTaxLkExcelData() {

    }

    /**
     * Takes arguments by position in field order; the eight leading String parameters share one
     * type, so swapping two amounts still compiles and mixes up years or revenue and expenses.
     */
    public CompanyTaxLkExcelData(String orgname,String orgcode,String threeyearsrevenue,String threeyeardeductexpenses,String twoyearrevenue,
                                 String twoyeardeductexpenses,String lastyearrevenue,String lastyeardeductexpenses,Long id,String reqId,
                                 String errorRemark,JSONObject errorMsg) {
        this.orgname = orgname;
        this.orgcode = orgcode;
        this.threeyearsrevenue = threeyearsrevenue;
        this.threeyeardeductexpenses = threeyeardeductexpenses;
        this.twoyearrevenue = twoyearrevenue;
        this.twoyeardeductexpenses = twoyeardeductexpenses;
        this.lastyearrevenue = lastyearrevenue;
        this.lastyeardeductexpenses = lastyeardeductexpenses;
        this.id = id;
        this.reqId = reqId;

        this.errorRemark = errorRemark;
        this.errorMsg = errorMsg;
    }

    /**
     * Mirrors each field of the row; any value not set before build() reaches the row as null.
     */
    public static class CompanyTaxLkExcelDataBuilder {
        private String orgname;
        private String orgcode;
        private String threeyearsrevenue;
        private String threeyeardeductexpenses;
        private String twoyearrevenue;
        private String twoyeardeductexpenses;
        private String lastyearrevenue;
        private String lastyeardeductexpenses;
        private Long id;
        private String reqId;
        private String errorRemark;
        private JSONObject errorMsg;

        /**
         * Package-private, so code outside this package has to start from builder().
         */
        CompanyTaxLkExcelDataBuilder() {
        }

        public CompanyTaxLkExcelDataBuilder orgname(String orgname) {
            this.orgname = orgname;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder orgcode(String orgcode) {
            this.orgcode = orgcode;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder threeyearsrevenue(String threeyearsrevenue) {
            this.threeyearsrevenue = threeyearsrevenue;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder threeyeardeductexpenses(String threeyeardeductexpenses) {
            this.threeyeardeductexpenses = threeyeardeductexpenses;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder twoyearrevenue(String twoyearrevenue) {
            this.twoyearrevenue = twoyearrevenue;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder twoyeardeductexpenses(String twoyeardeductexpenses) {
            this.twoyeardeductexpenses = twoyeardeductexpenses;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder lastyearrevenue(String lastyearrevenue) {
            this.lastyearrevenue = lastyearrevenue;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder lastyeardeductexpenses(String lastyeardeductexpenses) {
            this.lastyeardeductexpenses = lastyeardeductexpenses;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder id(Long id) {
            this.id = id;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder reqId(String reqId) {
            this.reqId = reqId;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder errorRemark(String errorRemark) {
            this.errorRemark = errorRemark;
            return this;
        }

        public CompanyTaxLkExcelDataBuilder errorMsg(JSONObject errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        /**
         * Each call builds a new row from the current values, so the builder can be reused; an
         * errorMsg object passes by reference to every row built from it.
         */
        public CompanyTaxLkExcelData build() {
            return new CompanyTaxLkExcelData(orgname, orgcode, threeyearsrevenue, threeyeardeductexpenses, twoyearrevenue,
                    twoyeardeductexpenses, lastyearrevenue, lastyeardeductexpenses, id, reqId, errorRemark, errorMsg);
        }

        /**
         * Lists every collected value, nulls included, which shows what build() is about to use.
         */
        public String toString() {
            return "CompanyTaxLkExcelData.CompanyTaxLkExcelDataBuilder(orgname=" + this.orgname +
                    ", orgcode=" + this.orgcode +
                    ", threeyearsrevenue=" + this.threeyearsrevenue +
                    ", threeyeardeductexpenses=" + this.threeyeardeductexpenses +
                    ", twoyearrevenue=" + this.twoyearrevenue +
                    ", twoyeardeductexpenses=" + this.twoyeardeductexpenses +
                    ", lastyearrevenue=" + this.lastyearrevenue +
                    ", lastyeardeductexpenses=" + this.lastyeardeductexpenses +
                    ", id=" + this.id + ", reqId=" + this.reqId +
                    ", errorRemark=" + this.errorRemark +
                    ", errorMsg=" + this.errorMsg + ")";
        }
    }
}
