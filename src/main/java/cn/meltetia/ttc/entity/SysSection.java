/*
 * Maps one database row describing a section, with code, name, linked table code, enabled flag and
 * audit columns, through MyBatis-Plus annotations; Lombok supplies chained setters, getters and
 * equals over these fields.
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
public class SysSection implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * IdType.AUTO leaves the key to the database's auto-increment, so id is normally left null
	 * before insert.
	 */
	@TableId(value="id", type= IdType.AUTO)
	private Long id;
	private String seccode;
	private String secname;
	private String lktablecode;
	private Integer isenabled;
	private String remark;
	
	/**
	 * Set by the MyBatis-Plus fill handler at insert; updatetime is refilled on every update.
	 */
	@TableField(value = "createtime",fill = FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	@TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Long updater;
	
	/**
	 * Not a column: exist = false excludes tablename and tablecode from generated SQL.
	 */
	@TableField(exist = false)
	private String tablename = "system_picture";
	@TableField(exist = false)
	private Integer tablecode;
	
	
	protected Serializable pkVal() {
		return this.id;
	}
}
