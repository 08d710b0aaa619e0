/*
 * Maps one policy setting row: an organization type, a subsidy flag and rate kept as strings, a
 * type, the parent policy id, two reserved string columns, and creator and updater audit fields.
 * createtime is marked for MyBatis-Plus auto-fill on insert only, and updatetime on both insert
 * and update. Lombok setters return the instance so calls can be chained, and equals/hashCode
 * compare only this class's fields.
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
@Accessors(chain = true)

@EqualsAndHashCode(callSuper = false) @ToString
public class PolicySetting extends AuthorityModel<PolicySetting> {

private static final long serialVersionUID = 1L;


/**
     * 主键编码
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 机构类型
     */
    private String orgtype;
    /**
     * 是否享受补贴
     */
    private String subsidy;
    /**
     * 系数
     */
    private String subsidyrate;
    /**
     * 类型
     */
    private String type;
    /**
     * 政策主表
     */
    private Long policyid;
    /**
     * 预留1
     */
    private String by1;
    /**
     * 预留2
     */
    private String by2;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 最后修改人
     */
    private Long updater;
    /**
     * 创建时间
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 修改时间
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * This is not a mapped column; each instance holds its table name as a default value.
     */
    @TableField(exist = false)
        private String tablename = "policy_setting";

    /**
     * Returns the auto-increment id as the primary key, which is null before one is assigned or
     * set.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
    /**
     * This is not a column and stays null unless it is set.
     */
    @TableField(exist = false)
    private Integer tablecode;

}
