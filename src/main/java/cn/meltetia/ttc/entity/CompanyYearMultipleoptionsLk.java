/*
 * MyBatis-Plus entity for one row of a table that links a company to a multiple-choice option,
 * typed by linktype and identified by yid, with seven string value slots, flags, audit fields and
 * a data source. Lombok generates the accessors, chained setters, constructors and builder. The
 * inherited AuthorityModel record operations locate the row through pkVal. The database assigns id
 * on insert. MyBatis-Plus fills createtime on insert and updatetime on insert and update. The
 * three fields marked exist = false are never persisted and only carry table name, table code and
 * year name alongside the row.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 公司年度多选种类关联表
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyYearMultipleoptionsLk extends AuthorityModel<CompanyYearMultipleoptionsLk> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 企业id
     */
    private Long companyid;

    /**
     * 多选类型
     */
    private Integer linktype;

    /**
     * 多选种类Id
     */
    private Long yid;

    /**
     * yvalue1 through yvalue7 are kept as raw strings; nothing in this class parses or validates
     * them.
     */
    private String yvalue1;

    private String yvalue2;

    private String yvalue3;

    private String yvalue4;

    private String yvalue5;

    private String yvalue6;

    private String yvalue7;

    /**
     * 是否启用
     */
    private Integer isenabled;

    /**
     * 是否保存
     */
    private Integer issave;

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
     * 更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * 更新人
     */
    private Long updater;

    /**
     * 备注
     */
    private String remark;

    /**
     * 数据来源
     */
    private Integer sourcetype;

    /**
     * 连接id
     */
    private Long connid;

    private String taxflag;

    private String reqId;

    /**
     * 表名
     */
    @TableField(exist = false)
    @Builder.Default
    private String tablename = "company_year_multipleoptions_lk";

    /**
     * 表编码
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * 考核年度名称
     */
    @TableField(exist = false)
    private String yearsetupname;

    /**
     * Returning id lets the inherited active-record methods address this row by primary key, so id
     * must be set before calling them on an existing row.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

	@Override
	public String toString() {
		// Prints only this class's fields, not inherited state, even though equals and hashCode
		// also compare superclass fields.
		return "CompanyYearMultipleoptionsLk(id=" + this.getId() + ", companyid=" + this.getCompanyid() + ", linktype=" + this.getLinktype() + ", yid=" + this.getYid() + ", yvalue1=" + this.getYvalue1() + ", yvalue2=" + this.getYvalue2() + ", yvalue3=" + this.getYvalue3() + ", yvalue4=" + this.getYvalue4() + ", yvalue5=" + this.getYvalue5() + ", yvalue6=" + this.getYvalue6() + ", yvalue7=" + this.getYvalue7() + ", isenabled=" + this.getIsenabled() + ", issave=" + this.getIssave() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", remark=" + this.getRemark() + ", sourcetype=" + this.getSourcetype() + ", connid=" + this.getConnid() + ", taxflag=" + this.getTaxflag() + ", reqId=" + this.getReqId() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ", yearsetupname=" + this.getYearsetupname() + ")";
	}
}
