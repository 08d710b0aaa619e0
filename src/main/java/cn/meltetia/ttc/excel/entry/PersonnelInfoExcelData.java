/*
 * Holds one imported personnel row: organisation, identity, education, title, contact and
 * talent-level columns as strings, plus id, reqId, companyid, academicdegree and two error fields.
 * Lombok generates its accessors, builder and both constructors.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 人员信息导入数据
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PersonnelInfoExcelData{

    private String orgname;
    private String orgcode;
    private String name;
    private String cardno;
    private String birthday;
    private String birthplace;
    private String politicallandscape;
    private String position;
    private String domain;
    private String academicdegreename;
    private String positionaltitles;
    private String tel;
    private String category;
    private String talentidentificationlevel;
    private String remark;

    private Long id;

    private String reqId;

    private Long companyid;

    private Integer academicdegree;

    /**
     * errorRemark is a plain String and errorMsg a JSONObject; each has its own accessors.
     */
    private String errorRemark;

    private JSONObject errorMsg;

}
