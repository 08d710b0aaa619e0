/*
 * Mapping of a row of the resource_choice table: an auto-numbered id, a set of string columns and
 * two fields that are not stored. Lombok generates the accessors, and each setter returns this so
 * calls can be chained. Equality and the string form include the superclass state. pkVal hands the
 * id to the superclass as the key.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
public class ResourceChoice extends AuthorityModel<ResourceChoice> implements Serializable {

    private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the id on insert, so it stays null on a new object until it is saved.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	private String node;
	private String restype;
	private String type;
	private String value;
	private String info;
	private String propertytoes;
	private String filtermodelproperty;
	private String isenabled;
    
	/**
	 * This field is excluded from SQL mapping, so the default name is carried in memory only and
	 * never written.
	 */
	@TableField(exist = false)
	private String tablename = "resource_choice";

	@TableField(exist = false)
	private Integer tablecode;
   

  /**
   * Returns the generated id, or null for an instance not yet inserted.
   */
  @Override
	protected Serializable pkVal() {
		return this.id;
	}

	
}
