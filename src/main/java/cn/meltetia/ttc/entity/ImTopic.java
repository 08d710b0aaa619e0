/*
 * Maps one topic row to a MyBatis-Plus entity. Lombok generates the accessors, and each setter
 * returns the instance so calls can be chained.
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
public class ImTopic{

	private static final long serialVersionUID = 1L;

	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	private String topicname;
	
	private Integer isactive;
	@TableField("Remark")
	private String Remark;
	/**
	 * Marked for automatic fill on insert, so an insert can set it without the caller doing so.
	 */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	/**
	 * Not a column. It defaults to the table name so that it travels with each instance.
	 */
	@TableField(exist = false)
	private String tablename = "im_topic";
	@TableField(exist = false)
	private Integer tablecode;

	protected Serializable pkVal() {
		return this.id;
	}

}
