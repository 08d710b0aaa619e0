/*
 * Maps one row of sys_users_info: a user's authentication application with the applicant, apply
 * type, status, node, organization, contact and ID numbers, address and category. The database
 * assigns id, and MyBatis-Plus fills createtime on insert and updatetime on insert and update.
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

/**
 * 用户认证信息表
 */
@Data
@Accessors(chain = true)
public class SysUsersInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long userid;
    private String username;
    /** 申请人 */
    private String applyname;
    /** 申请类型 */
    private Integer applytype;
    /** 认证状态 */
    private Integer authenstatus;
    /** 所属节点 */
    private String usercomefrom;
    private Long orgid;
    /**
     * ifleader is an Integer flag, so it can be null as well as hold a value.
     */
    private Integer ifleader;
    private String tel;
    /**
     * Both ID-card numbers are plain strings; this class does no format check on them or on tel.
     */
    private String cardno;
    private String linkmancardno;
    private String detailaddress;
    /** 所属行业 */
    private String categoryid;
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "sys_users_info";
    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }
}
