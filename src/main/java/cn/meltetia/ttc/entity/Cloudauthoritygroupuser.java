/*
 * Holds one record linking a user id to a group id, with source fields, an enabled flag, a
 * validity window and audit columns; Lombok generates accessors whose setters return this for
 * chaining, and MyBatis-Plus annotations map the auto-increment key and fill the timestamps.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
public class Cloudauthoritygroupuser{

	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	/**
	 * 组id
	 */
	private Long gid;
	/**
	 * 组数据来源
	 */

	private String gcomefrom;
	/**
	 * 用户id
	 */

	private Long userid;
	/**
	 * 用户来源
	 */

	private String usercomefrom;
	/**
	 * 是否创建者
	 */

	private Integer iscreator;
	/**
	 * 备注
	 */

	private String remark;
	/**
	 * 排序
	 */

	private Integer sort;
	/**
	 * 是否启用
	 */

	private Integer isenabled;
	/**
	 * 组生效时间
	 */

	private Date entrytime;
	/**
	 * 组失效时间
	 */

	private Date deadtime;
	/**
	 * 创建时间
	 */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	/**
	 * 创建人id
	 */

	private Long creator;
	/**
	 * 更新时间
	 */
	@TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	/**
	 * 更新人id
	 */

	private Long updater;

	/**
	 * Excluded from column mapping by exist = false; defaults to the literal below unless
	 * overwritten.
	 */
	@TableField(exist = false)
	private String tablename = "cloudauthoritygroupuser";

	/**
	 * Also excluded from column mapping, and null until set.
	 */
	@TableField(exist = false)
	private Integer tablecode;

	/**
	 * Returns id as the key value, which is null on a new object until an id is set or assigned by
	 * the database.
	 */
	protected Serializable pkVal() {
		return this.id;
	}
	
}
