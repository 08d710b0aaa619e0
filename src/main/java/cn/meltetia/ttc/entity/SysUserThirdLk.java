/*
 * Maps one row of sys_user_third_lk, which ties a local userid to a third-party identity given by
 * openid and unionid, with type naming the kind of account. Unlike most entities here it has no
 * creator or updater columns, only the two filled times.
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
 * 用户第三方账号关联表
 */
@Data
@Accessors(chain = true)
public class SysUserThirdLk implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long userid;
    private String openid;
    private String unionid;
    /** 2501 微信 2503 公众号 */
    private Integer type;
    private String remark;
    /**
     * isactive is an Integer flag, so it may be null when unset as well as holding a value.
     */
    private Integer isactive;
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "sys_user_third_lk";
    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }
}
