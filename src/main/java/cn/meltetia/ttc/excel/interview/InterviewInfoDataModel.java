/*
 * Describes one row of a spreadsheet written with EasyExcel: each field becomes a column whose
 * header text comes from its @ExcelProperty annotation, with the logo held as an InputStream and
 * every other cell as a String. Values arrive through setters, the thirteen-argument constructor,
 * or the nested builder, which collects them and hands them to that constructor in build().
 * Class-level annotations fix the row height and the default column width, and the image-list
 * column overrides that width. No field carries an index, so EasyExcel lays out the columns in the
 * order the fields are declared.
 */
package cn.meltetia.ttc.excel.interview;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.alibaba.excel.annotation.write.style.ContentRowHeight;

import java.io.InputStream;

@ContentRowHeight(80)
@ColumnWidth(12)
public class InterviewInfoDataModel <T>{
     /**
      * EasyExcel writes an InputStream field as an embedded image rather than as text, so this
      * cell shows the logo picture itself.
      */
     @ExcelProperty("企业logo")
     private  InputStream orglogo;
     @ExcelProperty("企业名称")
     private String  title;
     @ExcelProperty("企业地址")
     private String  detailaddress;
     @ExcelProperty("联系人")
     private String  orgcontact;
     @ExcelProperty("联系方式")
     private String orgcontactnum;
     @ExcelProperty("是否有技术需求")
     private String  orgHasTechRequirement;
     @ExcelProperty("类别")
     private String orgClassesType;
     @ExcelProperty("产业领域")
     private String  categoryid;
     @ExcelProperty("研发机构等级")
     private String  rdinstitutiontype;
     @ExcelProperty("企业资质")
     private String  ishigh;
     @ExcelProperty("关键词")
     private String  companyplabelname;
     @ExcelProperty("备注")
     private String  remark;
     /**
      * Widens only this column to 100, overriding the class-wide 12; the value is a plain String,
      * so it is written as text, not as pictures.
      */
     @ColumnWidth(100)
     @ExcelProperty("图片")
     private String  imgs;

    /**
     * Starts a builder with every field null; T is taken from the call site, as in
     * InterviewInfoDataModel.<Foo>builder().title("x").build().
     */
    public static <T> InterviewInfoDataModelBuilder<T> builder() {
        return new InterviewInfoDataModelBuilder();
    }

    public InputStream getOrglogo() {
        return orglogo;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public String getOrgcontact() {
        return orgcontact;
    }

    public String getOrgcontactnum() {
        return orgcontactnum;
    }

    public String getOrgHasTechRequirement() {
        return orgHasTechRequirement;
    }

    public String getOrgClassesType() {
        return orgClassesType;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getRdinstitutiontype() {
        return rdinstitutiontype;
    }

    public String getIshigh() {
        return ishigh;
    }

    public String getCompanyplabelname() {
        return companyplabelname;
    }

    public String getRemark() {
        return remark;
    }

    public String getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's stream itself, not a copy; reading a stream drains it, so a stream set
     * here should back a single export of a single row.
     */
    public void setOrglogo(InputStream orglogo) {
        this.orglogo = orglogo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetailaddress(String detailaddress) {
        this.detailaddress = detailaddress;
    }

    public void setOrgcontact(String orgcontact) {
        this.orgcontact = orgcontact;
    }

    public void setOrgcontactnum(String orgcontactnum) {
        this.orgcontactnum = orgcontactnum;
    }

    public void setOrgHasTechRequirement(String orgHasTechRequirement) {
        this.orgHasTechRequirement = orgHasTechRequirement;
    }

    public void setOrgClassesType(String orgClassesType) {
        this.orgClassesType = orgClassesType;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setRdinstitutiontype(String rdinstitutiontype) {
        this.rdinstitutiontype = rdinstitutiontype;
    }

    public void setIshigh(String ishigh) {
        this.ishigh = ishigh;
    }

    public void setCompanyplabelname(String companyplabelname) {
        this.companyplabelname = companyplabelname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * Leaves every field null, so values must come from the setters afterwards.
     */
    public InterviewInfoDataModel() {
    }

    /**
     * Arguments are assigned in declaration order; since twelve of them are Strings, swapping two
     * still compiles and silently puts data under the wrong header, so build() and any other
     * caller must follow this exact order.
     */
    public InterviewInfoDataModel(InputStream orglogo, String title, String detailaddress, String orgcontact, String orgcontactnum, String orgHasTechRequirement, String orgClassesType, String categoryid, String rdinstitutiontype, String ishigh, String companyplabelname, String remark, String imgs) {
        this.orglogo = orglogo;
        this.title = title;
        this.detailaddress = detailaddress;
        this.orgcontact = orgcontact;
        this.orgcontactnum = orgcontactnum;
        this.orgHasTechRequirement = orgHasTechRequirement;
        this.orgClassesType = orgClassesType;
        this.categoryid = categoryid;
        this.rdinstitutiontype = rdinstitutiontype;
        this.ishigh = ishigh;
        this.companyplabelname = companyplabelname;
        this.remark = remark;
        this.imgs = imgs;
    }

    /**
     * Collects values in fields that mirror the model's own; nothing is validated, and any value
     * never set stays null in the built row.
     */
    public static class InterviewInfoDataModelBuilder<T> {
        private InputStream orglogo;
        private String  title;
        private String  detailaddress;
        private String  orgcontact;
        private String orgcontactnum;
        private String  orgHasTechRequirement;
        private String orgClassesType;
        private String  categoryid;
        private String  rdinstitutiontype;
        private String  ishigh;
        private String  companyplabelname;
        private String  remark;
        private String  imgs;

        InterviewInfoDataModelBuilder() {
        }

        /**
         * Each method stores its argument and returns this, so calls chain in any order; calling
         * the same one twice keeps the last value.
         */
        public InterviewInfoDataModelBuilder<T> orglogo(InputStream orglogo) {
            this.orglogo = orglogo;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> title(String title) {
            this.title = title;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> detailaddress(String detailaddress) {
            this.detailaddress = detailaddress;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> orgcontact(String orgcontact) {
            this.orgcontact = orgcontact;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> orgcontactnum(String orgcontactnum) {
            this.orgcontactnum = orgcontactnum;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> orgHasTechRequirement(String orgHasTechRequirement) {
            this.orgHasTechRequirement = orgHasTechRequirement;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> orgClassesType(String orgClassesType) {
            this.orgClassesType = orgClassesType;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> categoryid(String categoryid) {
            this.categoryid = categoryid;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> rdinstitutiontype(String rdinstitutiontype) {
            this.rdinstitutiontype = rdinstitutiontype;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> ishigh(String ishigh) {
            this.ishigh = ishigh;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> companyplabelname(String companyplabelname) {
            this.companyplabelname = companyplabelname;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> remark(String remark) {
            this.remark = remark;
            return this;
        }

        public InterviewInfoDataModelBuilder<T> imgs(String imgs) {
            this.imgs = imgs;
            return this;
        }

        /**
         * Creates a fresh model on every call, so the builder can be reused, but every model built
         * from it shares the same InputStream reference for the logo.
         */
        public InterviewInfoDataModel<T> build() {
            return new InterviewInfoDataModel<>(this.orglogo, this.title, this.detailaddress, this.orgcontact, this.orgcontactnum, this.orgHasTechRequirement, this.orgClassesType, this.categoryid, this.rdinstitutiontype, this.ishigh, this.companyplabelname, this.remark, this.imgs);
        }

        /**
         * The logo appears as whatever the stream class's toString returns, not as image bytes;
         * unset fields print as null.
         */
        public String toString() {
            return "InterviewInfoDataModel.InterviewInfoDataModelBuilder(orglogo=" + this.orglogo + ", title=" + this.title + ", detailaddress=" + this.detailaddress + ", orgcontact=" + this.orgcontact + ", orgcontactnum=" + this.orgcontactnum + ", orgHasTechRequirement=" + this.orgHasTechRequirement + ", orgClassesType=" + this.orgClassesType + ", categoryid=" + this.categoryid + ", rdinstitutiontype=" + this.rdinstitutiontype + ", ishigh=" + this.ishigh + ", companyplabelname=" + this.companyplabelname + ", remark=" + this.remark + ", imgs=" + this.imgs + ")";
        }
    }
}
