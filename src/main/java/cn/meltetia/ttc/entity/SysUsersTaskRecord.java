/*
 * Maps one row of the sys_users_task_record table to a MyBatis-Plus entity. Lombok generates the
 * getters, the setters and equals and hashCode, and the only hand-written behaviour is the primary
 * key override.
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

/**
 * Setters return this so calls can be chained, and equals and hashCode also compare the superclass
 * fields.
 */
@Data
@EqualsAndHashCode(callSuper=true)
@Accessors(chain = true)
public class SysUsersTaskRecord extends AuthorityModel<SysUsersTaskRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this id on insert, so it stays null on a new object until the row is
     * saved.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 链接类型
     */
    private Integer linktype;
    /**
     * 任务id
     */
    private Long taskid;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 动作
     */
    private Integer action;
    /**
     * 任务状态
     */
    private Integer taskstatus;
    /**
     * 备注
     */
    private String remark;
    /**
     * 是否有效
     */
    private Integer isenabled;
    /**
     * 是否系统记录
     */
    private Integer issys;
    /**
     * 创建时间
     */
    private Date createtime;
    /**
     * 创建用户
     */
    private Long creator;
    /**
     * 更新时间
     */
    private Date updatetime;
    /**
     * 更新用户
     */
    private Long updater;
    /**
     * Not mapped to any column: the field only carries the table name as a value on the object,
     * and tablecode below is excluded the same way.
     */
    @TableField(exist = false)
    private String tablename="sys_users_task_record";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Supplies id as the key value that key-based model operations use.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
