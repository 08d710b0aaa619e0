/*
 * Maps one row of the sys_users_task_white table, which links a task id to a user id with an
 * enabled flag and create and update audit fields, as a MyBatis-Plus entity with Lombok-generated
 * chained accessors.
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

@Data
@EqualsAndHashCode(callSuper=true)
@Accessors(chain = true)
public class SysUsersTaskWhite extends AuthorityModel<SysUsersTaskWhite> {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills this in on insert, so a new object holds null until saved.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 任务id
     */
    private Long taskid;
    /**
     * 用户id
     */
    private Long userid;
    /**
     * 状态
     */
    private Integer isenabled;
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
     * Excluded from column mapping along with tablecode and only holds the table name as plain
     * data.
     */
    @TableField(exist = false)
    private String tablename="sys_users_task_white";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns id as the primary key value for key-based model operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
