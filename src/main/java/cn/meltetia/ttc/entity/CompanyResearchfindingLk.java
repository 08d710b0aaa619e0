/*
 * Maps one row of company_researchfinding_lk, which links a company to a research finding, for
 * MyBatis-Plus. Lombok generates chainable setters that return this, and equals/hashCode that
 * include the superclass fields. The inherited active-record methods find the row through pkVal().
 * Creation and update times are marked for automatic filling on insert and update, so callers need
 * not set them. The last two fields are not columns and are never written to the table.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 创新主体科研成果关联对象
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class CompanyResearchfindingLk extends AuthorityModel<CompanyResearchfindingLk> {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the id by auto-increment, so it stays null until the insert completes.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 创新主体id
     */
    private Long companyid;

    /**
     * 所属哪边的数据(需求方：1、找成果；科研方：2、找需求】)
     */
    private int linktype;

    /**
     * 对应的是哪边
     */
    private Long connid;

    /**
     * 名称
     */
    private String researchfindingname;

    /**
     * 一级分类
     */
    private String researchcategory1;

    /**
     * 二级分类
     */
    private String researchcategory2;

    /**
     * 三级分类
     */
    private String researchcategory3;

    /**
     * 分类标记详细id，如“5001,5002,6002,7001”
     */
    private String categoryname;

    /**
     * 所属领域
     */
    private String domain;

    /**
     * 科研成果负责人及成员
     */
    private String researchmember;

    /**
     * 科研成果简介
     */
    private String summary;

    /**
     * 熟练程度（数字表示%）
     */
    private String proficiency;

    /**
     * 合作模式
     */
    private String cooperationmodel;

    /**
     * 科研成果进展和详情
     */
    private String researchdetail;

    /**
     * （1：无，2：有）
     */
    private Integer isintellectualproperty;

    /**
     * 联系人
     */
    private String contactor;

    /**
     * 手机号码
     */
    private String tel;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 图片URL，多个图片串
     */
    private String imgname;

    /**
     * 来源，0：天天创，1：数据汇
     */
    private Integer sourcetype;

    /**
     * 是否保存（0：没保存，1：保存）
     */
    private Integer issave;

    /**
     * 是否是有效（删除时置为0）
     */
    private Integer isenabled;

    /**
     * 备用字段1
     */
    private String by1;

    /**
     * 备用字段2
     */
    private String by2;

    /**
     * 备用字段3
     */
    private String by3;

    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    /**
     * 创建人
     */
    private Long creator;

    /**
     * 最后更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * 最后更新人
     */
    private Long updater;

    private String remark;

    /**
     * 模糊查询的标记名称，如“自动化技术，3D,云计算等”
     */
    private String achievementlabelname;

    private String reqId;

    private String intellectualpropertylicensenum;

    /**
     * Not a column, because exist=false keeps it out of generated SQL. Each new instance starts
     * with this table's name, so code holding the object can tell which table it came from.
     */
    @TableField(exist=false)
    private String tablename = "company_researchfinding_lk";
    /**
     * Also not a column. It stays null unless a caller sets it, and it is not read back from
     * queries.
     */
    @TableField(exist=false)
    private Integer tablecode;

    /**
     * Gives the primary key to MyBatis-Plus Model operations such as update-by-id and
     * delete-by-id. Before insert this returns null, so those operations have no row to target.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
