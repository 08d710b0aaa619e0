/*
 * Maps one row of the sys_users_sign sign-in table for MyBatis-Plus; Lombok generates getters,
 * chained setters, and an equals and hashCode that also include the superclass fields.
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
 * <br/>Class Name: SysUsersSign
 * <br/>Description: 用户签到表
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SysUsersSign extends AuthorityModel<SysUsersSign> {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns id by auto-increment, so it stays null on a new object until the row is
	 * inserted.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	private Long userid;
	private String usercomefrom;
	private Date signindate;
	private Integer isactive;
	/**
	 * Marked for MyBatis-Plus insert-time fill rather than being set by this class.
	 */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	private String creatorcomefrom;

	/**
	 * Held only on the object and never mapped to a column; it defaults to the table's own name.
	 */
	@TableField(exist = false)
	private String tablename = "sys_users_sign";
	@TableField(exist = false)
	private Integer tablecode;

	/**
	 * Returns id as the primary key value that the superclass uses.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
