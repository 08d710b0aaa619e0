/*
 * Holds one enterprise's declaration record, covering registration, research-site details, staff
 * counts, research spending and compliance answers. Lombok generates the getters, setters, equals,
 * hashCode and toString, and chained setters return this so calls can be strung together.
 * MyBatis-Plus maps id as a database auto-increment key, so it stays null until the row is
 * inserted.
 */
package cn.meltetia.ttc.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * （InspectionFeidi）entity
 *
 */
@Data
@Accessors(chain = true)
public class InspectionFeidi implements Serializable {
    /**
     * Java serialization checks this value on deserialization, so changing it breaks reading
     * instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    //ID
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    //企业id
    private Long orgid;
    //企业名称
    private String orgname;
    //注册登记状态有无法人资格
    private String ishaslegalpersonstatus;
    //注册地址
    private String registeraddress;
    //注册日期
    @JSONField(format="yyyy-MM-dd")
    private Date registerdate;
    //联系人
    private String contract;
    //联系电话
    private String contracttel;
    //统一社会信用代码
    private String orgcode;
    //申报日期
    @JSONField(format="yyyy-MM-dd")
    private Date declaredate;
    //所属飞地
    private String category;
    //是否独立设置飞地专职研发机构
    private String ishasfeidiresearchcenter;
    //飞地专职研发机构名称
    private String feidiname;
    //飞地专职研发机构地址
    private String feidiaddress;
    //是否控股超50%
    private String isratioofshareholdhalf;
    //飞地专职研发机构统一代码
    private String feidicode;
    //申报主体具有独立核算条件
    private String istargetclear;
    //本年平均从业人员
    private Integer thisyearworkercount;
    //专业技术人员
    private Integer technicalcount;
    //专业技术人员占从业人员比例
    private Double technicalinworkerrate;
    //中级及以上职称人员
    private Integer intermediateprofessionaltitleorabove;
    //硕士及以上学位人员
    private Integer masterdegreecandidate;
    //本科学历中级以下职称者
    private Integer undergraduateandnohasintermediate;
    //人员与飞地至少有半年薪金关系
    private String workleasthalfyear;
    //专兼职研发人员为在岗2年以上
    private String worktimeuptwoyear;
    //研发人员(去年1类)
    private Integer lastyearoneintellectualcount;
    //研发人员(去年2类)
    private Integer lastyeartwointellectualcount;
    //研发人员(三年前1类)
    private Integer threeyearoneintellectualcount;
    //研发人员(三年前2类)
    private Integer threeyeartwointellectualcount;
    //研发组织创新团队负责人
    private Integer innovatecount;
    //县级以上优秀人才
    private Integer abovecountylevel;
    //研发组织内部员工
    private Integer inorginnovatecount;
    //上年度企业销售收入总额
    private Double lastyearsaletotal;
    //研发经费总额
    private Double lastyearresearchtotal;
    //研发经费占销售收入比例
    private Double researchinsalerate;
    //人员人均经费
    private Double lastyearavgpay;
    /**
     * Numeric fields use wrapper types, so an unfilled figure stays null rather than reading as
     * zero.
     */
    private Double researcharea;
    //近3年研发活动总体情况
    private Double researchtotal;
    //申报主体法人资格
    private String ishasindependentstatus;
    //有无违反承诺
    private String nohaspromise;
    //设置研发机构是否符合政策规定
    private String inconformity;

    /**
     * Neither field carries a mapping or format annotation.
     */
    private Integer creator;
    private Date createtime;



}
