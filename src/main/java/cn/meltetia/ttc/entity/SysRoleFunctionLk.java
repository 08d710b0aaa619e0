/*
 * Holds one record linking a role id to a function code, with a level, a node and an enabled flag,
 * for MyBatis-Plus mapping. Unlike SysRole, it passes itself as the type argument to
 * AuthorityModel, and the database generates its key, so id is null until an insert supplies it.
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
 * 角色功能权限关联表
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SysRoleFunctionLk extends AuthorityModel<SysRoleFunctionLk> implements Serializable {

    private static final long serialVersionUID= 1L;

    /**
     * Hands id to the inherited model as the key; since IdType.AUTO leaves id unset before an
     * insert, by-key calls only match a row once id holds a value.
     */
    @Override
    protected Serializable pkVal() {
        //指定主键
        return this.id;
    }
    /** 主键 */
    @TableId(value="id", type= IdType.AUTO)
	private Long id;

    /** 角色id */
	private Long roleid;

    /** 功能code */
	private Long funcode;

    /** 业务表记录item_id */
	private Long authtype;

    /** 业务表记录节点 */
	private String node;

    /** 权限级别 */
	private Integer authlevel;

    /** 是否生效 */
	private Integer isenabled;

    /** 备注 */
	private String remark;

    /** 创建时间 */
	@TableField(value="createtime",fill = FieldFill.INSERT)
	private Date createtime;

    /** 创建者 */
	private Long creator;

    /** 更新时间 */
	@TableField(value="updatetime",fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;

    /** 更新者 */
	private Long updater;

    //表名
    @TableField(exist=false)
    private String tablename="sys_role_function_lk";

    //表主键序列标识
    @TableField(exist =false)
    private Integer tablecode;

}
