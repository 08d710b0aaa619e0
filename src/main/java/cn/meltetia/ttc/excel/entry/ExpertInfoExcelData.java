/*
 * Holds one expert record awaiting conversion on import, pairing its text values with id fields, a
 * numeric degree and two error holders. It can be filled through setters after the no-argument
 * constructor, through the all-argument constructor, or through the nested builder. The builder
 * gathers values with chained calls, and build passes them to the all-argument constructor in a
 * fixed order. No method validates, trims or converts a value, and any field never set stays null.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;

/**
 * 专家信息待转换导入数据实体
 **/
public class ExpertInfoExcelData {
    /**
     * The fields from school through talentslabelname are the eleven String fields. The
     * all-argument constructor and build take them first, in this declared order.
     */
    private String school;

    private String academy;

    private String name;

    private String cardno;

    private String domain;

    private String academicdegreename;

    private String position;

    private String tel;

    private String email;

    private String about;

    private String talentslabelname;
    /**
     * The fields from here on come after the eleven text fields in the constructor and in build,
     * in this same order: id, reqId, companyid, oid, academicdegree, errorRemark, errorMsg.
     */
    private Long id;

    private String reqId;

    private Long companyid;

    private Long oid;

    /**
     * Integer counterpart kept alongside academicdegreename. Nothing in this class derives one
     * from the other, so callers must set both if both are needed.
     */
    private Integer academicdegree;

    /**
     * Error text stored separately from errorMsg. Setting one never updates the other.
     */
    private String errorRemark;

    /**
     * Held by reference: the setter, getter, constructor and builder all pass the same JSONObject
     * instance, so a change made through any holder shows in every one.
     */
    private JSONObject errorMsg;

    /**
     * Returns a new builder with every field null. The builder's constructor is package-private,
     * so outside this package this method is the way to obtain one.
     */
    public static ExpertInfoExcelDataBuilder builder() {
        return new ExpertInfoExcelDataBuilder();
    }

    /**
     * Getters return the stored value unchanged, including null for anything never set. No default
     * is applied.
     */
    public String getSchool() {
        return this.school;
    }

    public String getAcademy() {
        return this.academy;
    }

    public String getName() {
        return this.name;
    }

    public String getCardno() {
        return this.cardno;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getAcademicdegreename() {
        return this.academicdegreename;
    }

    public String getPosition() {
        return this.position;
    }

    public String getTel() {
        return this.tel;
    }

    public String getEmail() {
        return this.email;
    }

    public String getAbout() {
        return this.about;
    }

    public String getTalentslabelname() {
        return this.talentslabelname;
    }

    public Long getId() {
        return this.id;
    }

    public String getReqId() {
        return this.reqId;
    }

    public Long getCompanyid() {
        return this.companyid;
    }

    public Long getOid() {
        return this.oid;
    }

    public Integer getAcademicdegree() {
        return this.academicdegree;
    }

    public String getErrorRemark() {
        return this.errorRemark;
    }

    public JSONObject getErrorMsg() {
        return this.errorMsg;
    }

    /**
     * Setters accept any value, null included, with no checks.
     */
    public void setSchool(String school) {
        this.school = school;
    }

    public void setAcademy(String academy) {
        this.academy = academy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setAcademicdegreename(String academicdegreename) {
        this.academicdegreename = academicdegreename;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setTalentslabelname(String talentslabelname) {
        this.talentslabelname = talentslabelname;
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

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public void setAcademicdegree(Integer academicdegree) {
        this.academicdegree = academicdegree;
    }

    public void setErrorRemark(String errorRemark) {
        this.errorRemark = errorRemark;
    }

    public void setErrorMsg(JSONObject errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Leaves every field null so the object can be filled through setters.
     */
    public ExpertInfoExcelData() {
    }

    /**
     * Argument order must match build exactly. Several neighbouring parameters share a type, such
     * as tel and email or companyid and oid, so swapping two of them still compiles and silently
     * puts values in the wrong fields.
     */
    public ExpertInfoExcelData(final String school, final String academy, final String name, final String cardno,
                               final String domain, final String academicdegreename, final String position, final String tel,
                               final String email, final String about, final String talentslabelname, final Long id,
                               final String reqId, final Long companyid, final Long oid, final Integer academicdegree,
                               final String errorRemark, final JSONObject errorMsg) {
        this.school = school;
        this.academy = academy;
        this.name = name;
        this.cardno = cardno;
        this.domain = domain;
        this.academicdegreename = academicdegreename;
        this.position = position;
        this.tel = tel;
        this.email = email;
        this.about = about;
        this.talentslabelname = talentslabelname;
        this.id = id;
        this.reqId = reqId;
        this.companyid = companyid;
        this.oid = oid;
        this.academicdegree = academicdegree;
        this.errorRemark = errorRemark;
        this.errorMsg = errorMsg;
    }

    /**
     * Mutable collector of field values. Each method stores its argument and returns the same
     * builder so calls chain, for example builder().name(n).tel(t).build() yields an object with
     * only name and tel set.
     */
    public static class ExpertInfoExcelDataBuilder {
        private String school;

        private String academy;

        private String name;

        private String cardno;

        private String domain;

        private String academicdegreename;

        private String position;

        private String tel;

        private String email;

        private String about;

        private String talentslabelname;

        private Long id;

        private String reqId;

        private Long companyid;

        private Long oid;

        private Integer academicdegree;

        private String errorRemark;

        private JSONObject errorMsg;

        /**
         * Package-private, so code in other packages starts a builder through the static builder
         * method.
         */
        ExpertInfoExcelDataBuilder() {
        }

        /**
         * Calling the same method twice keeps the later value. Fields whose method is never called
         * stay null in the built object.
         */
        public ExpertInfoExcelDataBuilder school(final String school) {
            this.school = school;
            return this;
        }

        public ExpertInfoExcelDataBuilder academy(final String academy) {
            this.academy = academy;
            return this;
        }

        public ExpertInfoExcelDataBuilder name(final String name) {
            this.name = name;
            return this;
        }

        public ExpertInfoExcelDataBuilder cardno(final String cardno) {
            this.cardno = cardno;
            return this;
        }

        public ExpertInfoExcelDataBuilder domain(final String domain) {
            this.domain = domain;
            return this;
        }

        public ExpertInfoExcelDataBuilder academicdegreename(final String academicdegreename) {
            this.academicdegreename = academicdegreename;
            return this;
        }

        public ExpertInfoExcelDataBuilder position(final String position) {
            this.position = position;
            return this;
        }

        public ExpertInfoExcelDataBuilder tel(final String tel) {
            this.tel = tel;
            return this;
        }

        public ExpertInfoExcelDataBuilder email(final String email) {
            this.email = email;
            return this;
        }

        public ExpertInfoExcelDataBuilder about(final String about) {
            this.about = about;
            return this;
        }

        public ExpertInfoExcelDataBuilder talentslabelname(final String talentslabelname) {
            this.talentslabelname = talentslabelname;
            return this;
        }

        public ExpertInfoExcelDataBuilder id(final Long id) {
            this.id = id;
            return this;
        }

        public ExpertInfoExcelDataBuilder reqId(final String reqId) {
            this.reqId = reqId;
            return this;
        }

        public ExpertInfoExcelDataBuilder companyid(final Long companyid) {
            this.companyid = companyid;
            return this;
        }

        public ExpertInfoExcelDataBuilder oid(final Long oid) {
            this.oid = oid;
            return this;
        }

        public ExpertInfoExcelDataBuilder academicdegree(final Integer academicdegree) {
            this.academicdegree = academicdegree;
            return this;
        }

        public ExpertInfoExcelDataBuilder errorRemark(final String errorRemark) {
            this.errorRemark = errorRemark;
            return this;
        }

        public ExpertInfoExcelDataBuilder errorMsg(final JSONObject errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        /**
         * Makes a new object from the current values on every call, so one builder can produce
         * several objects. Later builder changes do not reach objects already built, except
         * through a shared errorMsg instance.
         */
        public ExpertInfoExcelData build() {
            return new ExpertInfoExcelData(this.school, this.academy, this.name, this.cardno, this.domain, this.academicdegreename, this.position, this.tel, this.email,
                    this.about, this.talentslabelname, this.id, this.reqId, this.companyid, this.oid, this.academicdegree, this.errorRemark, this.errorMsg);
        }

        /**
         * Lists every builder field with its current value. String concatenation renders null as
         * the text null, and errorMsg appears through its own toString.
         */
        @Override
        public String toString() {
            return "ExpertInfoExcelData.ExpertInfoExcelDataBuilder(school=" + this.school + ", academy=" + this.academy + ", name=" + this.name + ", cardno=" + this.cardno + ", domain=" + this.domain + ", academicdegreename=" + this.academicdegreename + ", position=" + this.position + ", tel=" + this.tel + ", email=" + this.email + ", about=" + this.about + ", talentslabelname=" + this.talentslabelname + ", id=" + this.id + ", reqId=" + this.reqId + ", companyid=" + this.companyid + ", oid=" + this.oid + ", academicdegree=" + this.academicdegree + ", errorRemark=" + this.errorRemark + ", errorMsg=" + this.errorMsg + ")";
        }
    }
}
