/*
 * Maps one row linking a unionorg id to an otherorg id; MyBatis-Plus fills createtime on insert
 * and updatetime on both insert and update.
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

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class UnionOrgLk extends AuthorityModel<UnionOrgLk> {

    private static final long serialVersionUID = 1L;

      /**
       * Left null for new rows; the database's auto-increment assigns it on insert.
       */
      @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long unionorg;

    private Long otherorg;

    private String by1;

    private String by2;

    private Long creator;

    private Long updater;

    /**
     * 创建日期
     */
     @TableField(value = "createtime" ,fill= FieldFill.INSERT)
    private Date createtime;

    /**
     * 更新日期
     */
    @TableField(value = "updatetime",fill= FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * Not mapped to a column; it carries the table name with the entity, preset to union_org_lk.
     */
    private @TableField(exist = false) String tablename="union_org_lk";

    private @TableField(exist = false) Integer tablecode;

    /**
     * Gives the superclass the id as this row's primary key.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
