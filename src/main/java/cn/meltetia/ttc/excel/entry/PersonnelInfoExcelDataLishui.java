/*
 * Carries one row of personnel information as plain text fields, from organisation and identity
 * data through education, employment dates and talent category to a remark. Lombok generates
 * getters, setters, a builder and both a no-argument and an all-argument constructor, so a row can
 * be filled field by field or built in one expression.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Every spreadsheet value, dates and yes/no flags included, is kept as a String, so no parsing or
 * format check happens when a row is stored here.
 */
@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PersonnelInfoExcelDataLishui  {
    /**
     * 归属组织
     */
    private String orgname;
    /**
     * 归属组织ID
     */
    private String orgcode;
    /**
     * 人员姓名
     */
    private String name;
    /**
     * 性别
     */
    private String sex;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 国籍
     */
    private String nationality;
    /**
     * 户籍
     */
    private String birthplace;
    /**
     * 民族
     */
    private String nation;
    /**
     * 政治面貌
     */
    private String politicallandscape;
    /**
     * 联系方式
     */
    private String tel;
    /**
     * 通讯地址
     */
    private String communicateAddress;
    /**
     * 领域
     */
    private String domain;
    /**
     * 学历
     */
    private String academicdegreename;
    /**
     * 是否归国人员
     */
    private String isAbroad;
    /**
     * 国别
     */
    private String abroadState;
    /**
     * 毕业院校
     */
    private String schoolname;
    /**
     * 是否为全职
     */
    private String isfulltime;
    /**
     * 职务
     */
    private String position;
    /**
     * 开始在该公司工作时间
     */
    private String entryTime;
    /**
     * 终止在该公司工作时间
     */
    private String dimissionTime;
    /**
     * 专业职称
     */
    private String positionaltitles;
    /**
     * 科技人才类别
     */
    private String category;
    /**
     * 人才认定级别
     */
    private String talentidentificationlevel;
    /**
     * 备注
     */
    private String remark;

    /**
     * Numeric record key; as a boxed Long it stays null after the no-argument constructor until it
     * is set.
     */
    private Long id;

    /**
     * 导入ID
     */
    private String reqId;
    /**
     * 企业ID
     */
    private Long companyid;
    /**
     * 导入记录
     */
    private String errorRemark;

    /**
     * Per-field messages held as a JSON object, next to the text form kept in errorRemark.
     */
    private JSONObject errorMsg;
}
