/*
 * Holds a user's TTC coin balance, kept as two Float amounts, recharged and bound, with an active
 * flag and audit fields. Lombok generates the accessors and chained setters. MyBatis-Plus fills
 * createtime on insert and updatetime on insert and update. Unlike the consume record, this class
 * extends no model and declares no @TableId.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.enums.FieldFill;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 用户的TTC影币
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class SysUsersCurrency {

    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
	private Long id;
	/**
     * 用户ID
     */
	private Long userid;
	/**
     * 用户服务机构信息的ID
     */
	private String usercomefrom;
	/**
     * 充值的TTC影币
     */
	private Float rechargecurrency;
	/**
     * 绑定的TTC影币
     */
	private Float bindingcurrency;
	/**
     * 是否有效
     */
	private Integer isactive;
	/**
     * 备注
     */
	private String remark;
	/**
     * 创建时间
     */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	/**
     * 创建人
     */
	private Long creator;
	/**
     * 更新时间
     */
	@TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	/**
     * 更新人
     */
	private Long updater;

	/**
	 * Excluded from the column mapping, so it is never persisted or loaded.
	 */
	@TableField(exist = false)
	private String tablename = "sys_users_currency";
	@TableField(exist = false)
	private Integer tablecode;


    protected Serializable pkVal() {
        return this.id;
    }

}
