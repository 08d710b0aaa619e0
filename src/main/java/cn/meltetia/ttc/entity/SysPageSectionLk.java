/*
 * Row object for a page-to-section link record, mapped by MyBatis-Plus: id is generated by the
 * database, the two timestamps are marked for automatic fill, and Lombok supplies accessors whose
 * setters return the object so calls can chain.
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

@Data
@Accessors(chain = true)
public class SysPageSectionLk {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long pageid;

    private Long secid;

    private String otherpagename;

    private Integer isenabled;

    private String remark;

    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    private Long creator;

    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    private Long updater;

    /**
     * Not a column, so it stays out of SQL; it holds the table name in memory, defaulting to
     * sys_page_section_lk.
     */
    @TableField(exist = false)
    private String tablename="sys_page_section_lk";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands back id as this record's primary key value.
     */
    protected Serializable pkVal() {
        return this.id;
    }
}
