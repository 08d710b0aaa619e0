/*
 * Maps one row of the policy_info table for MyBatis-Plus. The database assigns id on insert, and
 * the two time columns are marked for automatic fill. tablename and tablecode travel with the
 * object but are kept out of SQL. Lombok generates the accessors, and each setter returns the
 * object, so a row can be built in one chain.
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
 * 政策信息表
 */
@Data
@Accessors(chain = true)
public class PolicyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String title;
    private String keywords;
    /** 文号 */
    private String policynumber;
    /** 政策级别 */
    private String policyLevel;
    private String type;
    private String content;
    private String url;
    /** 联系人 */
    private String name;
    private String tel;
    private String remark;
    /** 批量录入请求id */
    private String reqId;
    private String by1;
    private String by2;
    /**
     * Filled on insert only; updatetime below is filled on both insert and update.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "policy_info";
    /**
     * Not mapped and not set in this class, so it stays null unless a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }
}
