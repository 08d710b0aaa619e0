/*
 * Holds one enterprise's basic information as a flat set of properties, with Lombok generating
 * accessors, equality, a builder and constructors. Nearly every value, including counts and yearly
 * money figures, is kept as text, so this class does no parsing or checking of numbers. Repeated
 * groups such as yearly figures, cooperations, research items, products and projects are spelled
 * out as numbered fields rather than collections.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Both explicit constructors are needed, because the builder requires an all-arguments constructor
 * once a no-arguments constructor is also declared.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EnterpriseBasicInfoExcelDataLishui {
    private String logo;

    private String name;

    private String orgcode;

    private String detailaddress;

    private String category;

    private String peopleengagedNum;

    private String technicalpersonnelcount;

    private String socialSecuritycount;

    private String patentcount;

    private String patentforutilitycount;

    private String patentfordesigncount;

    private String pctcount;

    private String patentforsoftwarecount;

    private String summary;

    private String contactor;

    private String tel;

    private String legalrepresentativename;

    private String legalrepresentativetel;

    private String technologyContact;

    private String technologyContactphone;

    /**
     * Each year has its own fields, so covering another year means adding new fields.
     */
    private String sale2018;

    private String tax2018;

    private String researchinput2018;

    private String sale2019;

    private String tax2019;

    private String researchinput2019;

    private String sale2020;

    private String tax2020;

    private String researchinput2020;

    /**
     * The first cooperation group has no numeric suffix, while the second and third end in 2 and
     * 3.
     */
    private String cooperateuniversity;

    private String cooperatecontent;

    private String cooperatetosigntime;

    private String cooperateuniversity2;

    private String cooperatecontent2;

    private String cooperatetosigntime2;

    private String cooperateuniversity3;

    private String cooperatecontent3;

    private String cooperatetosigntime3;

    private String researchtime1;

    private String researchname1;

    private String researchtime2;

    private String researchname2;

    private String researchtime3;

    private String researchname3;

    private String leadproduct1;

    private String leadproduct2;

    private String leadproduct3;
    
    private String highandnewproduct1;

    private String highandnewproduct2;

    private String highandnewproduct3;

    private String projectname1;

    private String acquiretime1;

    private String projectname2;

    private String acquiretime2;

    private Long id;
    private String reqId;
    private String errorRemark;
    /**
     * The only field of a library JSON type, and it is included in the generated equality and
     * string output.
     */
    private JSONObject errorMsg;
}
