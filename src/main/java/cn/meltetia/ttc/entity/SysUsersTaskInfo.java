/*
 * Maps one task record, either a technical project or a hardware-borrowing task, to a table
 * through MyBatis-Plus annotations, alongside extra fields that are never written to the table.
 * Lombok generates the accessors, so setters can be chained, and equals and hashCode include the
 * fields inherited from AuthorityModel. The self-typed superclass reads the primary key through
 * pkVal.
 */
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
 * With chain set to true, each generated setter returns this, so calls such as
 * setId(1L).setTasktype(2) can be chained; callSuper makes two instances equal only if the
 * inherited fields also match.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SysUsersTaskInfo extends AuthorityModel<SysUsersTaskInfo> {

    /**
     * Kept fixed so that a changed class can still read objects that were serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 联系方式类型 1电子邮件 2云平台 3手机号码
     */
    private Integer linktype;
    /**
     * 联系编码， 对应来源，可点击链接登录
     */
    private Long connid;
    /**
     * 节点
     */
    private String node;
    /**
     * 机构id
     */
    private Long companyid;
    /**
     * 任务类型 1做技术项目2借用硬件设备
     */
    private Integer tasktype;
    /**
     * 项目名称
     */
    private String projectname;
    /**
     * 注资比例
     */
    private Float capitalScale;
    /**
     * 1公众2社会群体3个人4其他组织 （只针对做技术）
     */
    private Integer pushvalue;
    /**
     * 合作模式 1技术转让/入股分成2技术开发/联合开发3技术服务/顾问4技术培训5其他（只针对做技术）
     */
    private String cooperationmodel;
    /**
     * 任务介绍
     */
    private String taskintroduction;
    /**
     * 公开类型 1全平台不登录也可查看2登登录后可查看3指定用户
     */
    private Integer opentype;
    /**
     * 开放给哪些人（只针对指定用户）
     */
    private String opentowho;
    /**
     * 任务状态 1进行中2已完成
     */
    private Integer taskstatus;
    /**
     * 联系人
     */
    private String contactor;
    /**
     * 联系电话
     */
    private String tel;
    /**
     * 备注
     */
    private String remark;
    /**
     * 是否可用1是0否
     */
    private Integer isenabled;
    /**
     * 权限标记
     */
    private String permissionvalue;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 更新人
     */
    private Long updater;
    /**
     * 创建时间
     */
    private Date createtime;
    /**
     * 更新时间
     */
    private Date updatetime;
    /**
     * 标签
     */
    private String labelname;

    /**
     * 当前数据同路的审核状态 1通过 2不通过
     */
    private Integer tonglucheckstatus;
    /**
     * 审核拒绝原因
     */
    private String refusereason;
    /**
     * 审核这条信息的人
     */
    private String checkuserid;

    /**
     * Fields marked exist = false are left out of column mapping, so they are neither inserted nor
     * selected and only hold what other code assigns; labelObj can hold any object type.
     */
    @TableField(exist = false)
    private Object labelObj;
    /**
     * 表名称（加类型）
     */
    @TableField(exist = false)
    private String tablename = "sys_users_task_info";
    /**
     * 表编码，查询类型
     */
    @TableField(exist = false)
    private Integer tablecode;
    /**
     * 任务状态(字符)
     */
    @TableField(exist = false)
    private String taskstatusCHN;
    /**
     * 操作权限  1查看 2修改 3删除
     */
    @TableField(exist = false)
    private String actions;

    /**
     * Not mapped to a column, the same as the other CHN display fields.
     */
    @TableField(exist = false)
    private String actionCHN;

    /**
     * 任务类型（字符）
     */
    @TableField(exist = false)
    private String tasktypeCHN;
    /**
     * 合作模式（字符）
     */
    @TableField(exist = false)
    private String cooperationmodelCHN;
    /**
     * 公开类型（字符）
     */
    @TableField(exist = false)
    private String opentypeCHN;

    /**
     * Not persisted, so attached pictures must be loaded and set separately.
     */
    @TableField(exist = false)
    private List<SystemPicture> photoList;

    /**
     * Hands the superclass the database-assigned id; it is null on a new instance until an insert
     * fills it.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
