/*
 * Maps one row of an operation record to a MyBatis-Plus entity; a record is a user action, such as
 * a favourite, invitation, application, follow, comment, reply or like, on a target in a module.
 * Lombok generates the accessors, and its setters return this so calls can be chained. The
 * createtime column is left to the framework's fill on insert, and updatetime to its fill on
 * insert and update.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality and hash code also take in the superclass fields, so two records whose own fields match
 * can still differ.
 */
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
@lombok.experimental.Accessors(chain = true)
@lombok.ToString
public class OperationRecord extends AuthorityModel<OperationRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 模块id
     */
    private Integer moduleid;
    /**
     * 目标id
     */
    private Long targetid;
    /**
     * 0:未操作，1:我收藏，我邀请，我申请,2:我关注过 3:我评论过 4:我点赞过
     */
    private String tarcomefrom;
    /**
     * 父ids
     */
    private Long parentid;
    /**
     * 父用户id
     */
    private Long parentuserid;
    /**
     * 0:其他，1:收藏,2:邀请,3:申请,4，关注，5评论，6普通回复，7点赞',
     */
    private Integer operateType;
    /**
     * 0:删除,1：正常，2：其他
     */
    private Integer isenabled;
    /**
     * 0流动数据 1不流动
     */
    private Integer storetype;
    /**
     * 发布时间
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
     * 内容
     */
    private String content;
    /**
     * 标志id
     */
    private Integer tagid;
    /**
     * 收藏量
     */
    private Long favourcount;
    /**
     * 访问量
     */
    private Long visitcount;
    /**
     * 评论量
     */
    private Long commcount;

    private String source;
    /**
     * Neither field maps to a column; tablename holds the table name as a plain value and starts
     * as operation_record on each new instance.
     */
    @TableField(exist = false)
    private String tablename = "operation_record";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands id to the superclass as the primary key value; it is null until an id is assigned.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
