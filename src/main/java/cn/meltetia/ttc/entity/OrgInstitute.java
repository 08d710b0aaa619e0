/*
 * Maps a basic institution record: an organisation id and one extra text field, keyed by a
 * database-assigned id. It has no fields marked for fill.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 机构基本信息表
 */
@Data
@Accessors(chain = true)
public class OrgInstitute implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * Links the row to its organisation; nothing here checks that it exists.
     */
    private Long orgid;
    /** 年份等附加信息 */
    private String by1;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "org_institute";
    /**
     * Not a column and not set here; it stays null unless set.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns the auto id, which is null before insert.
     */
    protected Serializable pkVal() {
        return this.id;
    }
}
