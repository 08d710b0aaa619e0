/*
 * Maps one database row linking a role to a page code, with enabled and fix-type flags, a source
 * field and audit columns, through MyBatis-Plus annotations; Lombok generates getters, setters
 * returning this for chaining, and field-based equals.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class SysRolePageLk {
	private static final long serialVersionUID = 1L;
	@TableId(value="id", type= IdType.AUTO)
	private Long id;
	private Long roleid;
	private Long lkid;
	private String pagecode;
	private String comefrom;
	private Integer isenabled;
	private Integer fixtype;
	private String remark;
	
	/**
	 * Filled by the MyBatis-Plus fill handler on insert; updatetime below is filled on both insert
	 * and update.
	 */
	@TableField(value = "createtime",fill = FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	@TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Long updater;
	
	/**
	 * exist = false keeps tablename and tablecode out of generated SQL; tablename starts with a
	 * fixed default.
	 */
	@TableField(exist = false)
	private String tablename = "system_picture";
	@TableField(exist = false)
	private Integer tablecode;
	
	
	protected Serializable pkVal() {
		return this.id;
	}
}
