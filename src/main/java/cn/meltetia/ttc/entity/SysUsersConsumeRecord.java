/*
 * Maps one row of a log of TTC coin spending, linking a user and their organisation to the bought
 * information, its owner's organisation, module, amount paid and kind. Lombok generates the
 * accessors and chained setters, each returning this so calls can be strung together. MyBatis-Plus
 * fills createtime on insert and updatetime on insert and update.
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
 * 用户用TTC影币进行消费的日志记录表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class SysUsersConsumeRecord extends AuthorityModel<SysUsersConsumeRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	/**
     * 用户ID
     */
	private Long userid;
	/**
     * 用户服务机构信息的ID
     */
	private String usercomefrom;
	private Long itemid;
	/**
     * 购买的信息ID
     */
	private Long infoid;

	/**
     * 购买的信息所对应的人的机构ID
     */
	private String infocomefrom;
	/**
     * 模块ID
     */
	private Integer moduleid;
	/**
     * 用户对该信息支付的TTC影币
     */
	private Float pushintegral;
	/**
     * 类型
     */
	private Integer kind;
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
     * 行为记录ID
     */
	private Long aid;

	/**
	 * Marked as not existing in the table, so MyBatis-Plus neither reads nor writes it as a
	 * column.
	 */
	@TableField(exist = false)
	private String tablename = "sys_users_consume_record";
	/**
	 * Also left out of the column mapping; stays null unless set.
	 */
	@TableField(exist = false)
	private Integer tablecode;


    @Override
    protected Serializable pkVal() {
        // Null until the database assigns the auto-increment id on insert.
        return this.id;
    }

}
