/*
 * Holds one role record for MyBatis-Plus mapping as a Lombok-generated bean whose chained setters
 * return the instance, so a call such as new SysRole().setRolename(n).setIsenabled(1) builds a
 * role in one expression. The key reaches the inherited model through pkVal. Fields marked
 * exist=false stay in memory only and are never mapped to columns.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SysRole extends AuthorityModel {

    private static final long serialVersionUID= 1L;

    /**
     * Returns roleid as the key the inherited model uses for id-based operations; it stays null
     * until a key is set.
     */
    @Override
    protected Serializable pkVal() {
        //指定主键
        return this.roleid;
    }
    /** 主键 */
	@TableId("roleid")
	private Long roleid;

    /** 角色名称 */
	private String rolename;

    /** 是否有效 */
	private Integer isenabled;

    /** 备注 */
	private String remark;

    /** 角色类型 */
	private Integer roletype;

    /** 父角色 */
	private Long parentid;

    /** 是否能够被普通用户增加修改查询  0是普通角色，1是全局角色*/
	private Integer isuniversal;

    /** 角色标识 */
	private String rolecode;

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
    private String tablename="sys_role";

    //表主键序列标识
    @TableField(exist =false)
    private Integer tablecode;

}
