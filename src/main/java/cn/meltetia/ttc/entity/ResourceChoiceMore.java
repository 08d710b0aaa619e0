/*
 * Plain mapping for resource_choice_more with the same columns as resource_choice plus choicetype,
 * and three content fields that are not stored. It has no model superclass and no pkVal override.
 * Equality covers only the fields declared here. Lombok setters return this so calls can be
 * chained.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@ToString
public class ResourceChoiceMore implements Serializable {

    private static final long serialVersionUID = 1L;

	/**
	 * The id is generated by the database on insert and is null before then.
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
	private String choicetype;

	/**
	 * content1 to content3 are not columns, so values set here never reach the database or come
	 * back from queries.
	 */
	@TableField(exist = false)
	private String content1; 

	@TableField(exist = false)
	private String content2; 

	@TableField(exist = false)
	private String content3; 

	/**
	 * The name is kept in memory only and holds "resource_choice_more" unless it is changed.
	 */
	@TableField(exist = false)
	private String tablename = "resource_choice_more";

	@TableField(exist = false)
	private Integer tablecode;
   

}
