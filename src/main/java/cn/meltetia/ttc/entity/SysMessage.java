/*
 * Holds one system message row as a MyBatis-Plus entity: a database auto-increment id, type and
 * module codes, applicant, target, result and receiver fields, with createtime filled on insert
 * and updatetime on insert and update. Lombok generates the getters and setters, and
 * equals/hashCode that also include the AuthorityModel state. pkVal supplies the id to the
 * inherited model methods as the primary key.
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
 * With chain = true each generated setter returns this, so calls such as new
 * SysMessage().setType(2100).setResult(1) can be chained.
 */
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class SysMessage extends AuthorityModel<SysMessage> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 消息ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 消息类型（*，1*）：审批处理(申请：2100显示/2101不显示 审批：2110显示/2111不显示)，其它处理（2200）。
     */
    private Integer type;
    /**
     * '模块类型（加入合作=1001，加入项目组=1201，加入任务=1301，申请设备=2001，资源转移=3001，资源借用=3002，资源归还=3003）'
     */
    private Integer moduleType;
    /**
     * 申请人/操作人 0为系统
     */
    private Long creator;
    /**
     * 申请内容
     */
    private String applyinfo;
    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 对象ID（可为项目ID、任务ID、进度ID、评论ID[用于提醒@用户]、供求ID、求助信息ID等）
     */
    private Long targetid;
    /**
     * 对象名称（项目名称、任务名称、进度名称、评论名称等）
     */
    private String targetname;
    /**
     * 对象来源url
     */
    private String tarcomefrom;
    /**
     * 附言（用于拒绝/同意时候描述信息、加入理由等、加好友时候的附言）
     */
    private String postscript;
    /**
     * 操作人[所有数据经过合并的消息，该值清空(null)]
     */
    private Long handlers;
    /**
     * 结果 待处理(1) 已同意（2） 已拒绝（3） 已申请（4）
     */
    private Integer result;
    /**
     * 结果理由（同意理由、拒绝理由）
     */
    private String resultmark;
    /**
     * 是否是综合消息（是：此对象存在多对一的情况且结果统一(1)；不是(0)） 合并消息
     */
    private Integer iswholemessage;
    /**
     * 资源ID（资源借用时候用）
     */
    private Long resourceid;
    /**
     * 带connid的数据可修改
     */
    private Long connid;
    /**
     * 待定
     */
    private String by1;
    /**
     * 待定
     */
    private String by2;
    /**
     * 更新时间（用于合并（最新的操作人））
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 更新人（最新的操作人）
     */
    private Long updater;
    /**
     * 接收人（私人信息等）
     */
    private Long reciverid;
    /**
     * 是否有效【是否被删除】
     * 务必使用Integer类型
     */
    private Integer isenabled;

    /**
     * exist = false keeps tablename and tablecode out of the column mapping, so they live only in
     * memory; every new instance starts with tablename "sys_message" and tablecode null.
     */
    @TableField(exist = false)
    private String tablename = "sys_message";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * The MyBatis-Plus Model base uses this value as the primary key; it is null on a new instance
     * whose id has not been set.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
