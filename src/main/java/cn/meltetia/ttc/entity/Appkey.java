/*
 * Maps one push credential row, an app id with its secret, through MyBatis-Plus. Lombok setters
 * return this for chaining, and equality ignores the AuthorityModel parent's fields.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 推送信息
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class Appkey extends AuthorityModel<Appkey> {

    private static final long serialVersionUID = 1L;

    /**
     * The database's auto-increment assigns this key on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String pushappid;
    private String pushappsecret;
    private String by1;
    private String by2;
    /**
     * Neither tablename nor tablecode is a column; tablename carries the fixed table name.
     */
    @TableField(exist = false)
    private String tablename="appkey";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands the id to the parent model as the primary key value.
     */
    @Override
    protected Serializable pkVal() {
        return id;
    }

}
