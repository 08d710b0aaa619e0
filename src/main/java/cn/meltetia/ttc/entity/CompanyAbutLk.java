package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Equality and hash code include the superclass's fields as well as these; setters return this, so
 * calls chain, e.g. new CompanyAbutLk().setCompanyid(5L).setLinktype(0).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class CompanyAbutLk extends AuthorityModel<CompanyAbutLk> {

	private static final long serialVersionUID = 1L;
    /**
     * 联系人id
     */
    @TableId(value = "id", type= IdType.AUTO)
    private Long id;
    /**
     * 所属公司id
     */
	private Long companyid;
    /**
     * 类型 0  归口人；1  负责人；2  执行人；
     */
	private Integer linktype;
    /**
     * 联系人姓名
     */
	private String title;
    /**
     * 联系人电话
     */
	private String content;
    /**
     * 联系人邮箱
     */
	private String remark;
    /**
     * 当前签约项目id
     */
	private Long taskid;
    /**
     * 上次签约项目id
     */
	private Long otherid;
    /**
     * 0 失效   1 生效
     */
	private Integer isenabled;
    /**
     * 对接时间（配置表）
     */
	private String by1;
    /**
     * 对接目标(配置表)
     */
	private String by2;
    /**
     * 冗余字段
     */
	private String by3;
    /**
     * 标签名称
     */
    private String labelname;
    /**
     * 入职日期  归口人的加入时间
     */
    private Date jointtime;
    /**
     * 创建时间
     */
    private Date createtime;
    /**
     * 创建人ID
     */
    private Long creator;
    /**
     * 更新时间
     */
    private Date updatetime;
    /**
     * 更新人ID
     */
    private Long updater;
    /**
     * 来源 0 接入 1 新增校园入驻
     */
    private Integer sourcetype;
    /**
     * 分中心id
     */
    private Long connid;

    //联系人照片
    @TableField(exist = false)
    private List<SystemPicture> photoList;
    /**
     * Not a column: every new instance starts with this table name, and it keeps it unless a
     * caller sets another.
     */
    @TableField(exist = false)
    private String tablename = "company_abut_lk";
    @TableField(exist = false)
    private Integer tablecode;

    @Override
    protected Serializable pkVal() {
        // Stays null until the database assigns the auto-increment id on insert.
        return this.id;
    }

}
