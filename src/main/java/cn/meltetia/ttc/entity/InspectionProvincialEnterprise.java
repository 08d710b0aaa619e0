/*
 * A serializable row object whose numeric id is assigned by the database's auto-increment; Lombok
 * generates getters, setters, toString, equals and hashCode, and fastjson controls how two of its
 * dates appear in JSON.
 */
package cn.meltetia.ttc.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * With chain = true each setter returns this, so new
 * InspectionProvincialEnterprise().setOrgid(5L).setOrgname("x") builds an object in one
 * expression; equals compares every field, id included.
 */
@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode
public class InspectionProvincialEnterprise implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Leave this null when building a new row; the database assigns it on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private Long orgid;
    private String orgname;
    private String registeraddress;
    /**
     * fastjson reads and writes this as yyyy-MM-dd, so JSON output omits the time of day, unlike
     * createtime, which has no format.
     */
    @JSONField(format="yyyy-MM-dd")
    private Date registerdate;
    private String contract;
    private String contracttel;
    private String orgcode;
    @JSONField(format="yyyy-MM-dd")
    private Date declaredate;
    private String category;
    private String issoftwareenterprise;
    private Integer thisyearworkercount;
    private Integer technicalcount;
    private Double technicalinworkerrate;
    private Integer bachelororaboveeducation;
    private Double bachelorintechrate;
    private String ishasmunicipalresearchcenter;
    private Integer oneintellectualcount;
    private Integer twointellectualcount;
    private String obtainway;
    private Double lastyearsaletotal;
    private Double lastyearresearchtotal;
    private Double researchinsalerate;
    private Double sitearea;
    private Double researchtotal;
    private String ishasillegalbehaviorinlastyear;
    private Integer creator;
    private Date createtime;
    private String inconformity;

}
