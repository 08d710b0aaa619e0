/*
 * Row object for a protocol node link record, built on AuthorityModel and mapped by MyBatis-Plus;
 * Lombok generates accessors, chaining setters, and equals/hashCode that also compare the
 * superclass state.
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
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class SysProtocolNodeLk extends AuthorityModel<SysProtocolNodeLk> implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String node;

    private Long pid;

    private Integer isenabled;

    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    private Long creator;

    /**
     * Marked for fill on both insert and update, whereas createtime is filled only on insert.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    private Long updater;

    private String remark;

    private Integer by1;

    private Integer by2;

    private String by3;

    private String by4;

    private String by5;

    /**
     * Excluded from SQL mapping, like tablecode; it only carries the table name inside the object.
     */
    @TableField(exist = false)
    private String tablename="sys_protocol_node_lk";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Overrides the superclass hook so that id serves as this record's primary key value.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
