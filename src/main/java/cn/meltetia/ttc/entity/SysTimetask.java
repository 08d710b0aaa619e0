/*
 * Holds a cron expression with remark and audit fields for a timed task, inheriting behaviour from
 * AuthorityModel.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class SysTimetask extends AuthorityModel<SysTimetask> {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String cron;
	private String remark;
	private Date createtime;
	private Long creator;
	private Date updatetime;
	private Long updater;
	/**
	 * Excluded from SQL mapping; tablename defaults to the task table's name.
	 */
	@TableField(exist = false)
	private String tablename = "sys_timetask";
	@TableField(exist = false)
	private Integer tablecode;
	protected Serializable pkVal() {
		return this.id;
	}
}
