/*
 * Link row joining a user id to a resource library id, together with creation and update audit
 * fields. It extends the shared model with a database-generated id, and pkVal returns that id as
 * the key. Lombok supplies chained setters and includes superclass state in equality. The two time
 * fields are marked for automatic fill, so callers normally leave them unset.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
public class ResourceLibraryUserConn extends AuthorityModel<ResourceLibraryUserConn> {

    private static final long serialVersionUID = 1L;

	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	private Long userid;
	private Long resourcelibraryid;
	/**
	 * Marked for fill on insert only, so a later update leaves the creation time unchanged.
	 */
	@TableField(value = "createtime" , fill =  FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	/**
	 * Marked for fill on both insert and update, so each write can refresh it.
	 */
	@TableField(value = "updatetime" , fill =  FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Long updater;

	/**
	 * Not a column: this default name is held in memory and is never written.
	 */
	@TableField(exist = false)
	private String tablename = "resource_library_user_conn";

	@TableField(exist = false)
	private Integer tablecode;
    

  /**
   * The key is null until the insert assigns an id.
   */
  @Override
	protected Serializable pkVal() {
		return this.id;
	}
}
