/*
 * Maps one link between an information row and a label. The link records the first-level,
 * second-level and final label ids and names, and is tied to a node. Equality also counts the
 * AuthorityModel fields, and the times are filled automatically.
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
 * 精准画像智能标签表: 信息与标签的关联
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class LabelIntelligentConnection extends AuthorityModel<LabelIntelligentConnection> {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long node;
    /** The numeric columns are int, as in the index copy LabelIntelligentConnectionModel: unset ones copy as 0. */
    private int linktype;
    /**
     * A primitive int, so it can never be null, and a fresh object reads 0.
     */
    private int infoid;
    /**
     * Each label level is stored as an id and a name side by side, and nothing here keeps them in
     * step.
     */
    private int firstlabelid;
    private String firstlabelname;
    private int secondlabelid;
    private String secondlabelname;
    private int labelid;
    private String labelname;
    /**
     * Defaults to 0 on a new object, so a link counts as not enabled until it is set.
     */
    private int isenable;
    private String backup;
    private int labeltype;
    private String by1;
    private String by2;
    private String by3;
    private String by4;
    private Long creator;
    /**
     * Filled on insert only while null.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long updater;
    /**
     * Filled on insert if null and replaced with the current time on each update.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "label_intelligent_connection";
    /**
     * Not a column and not set here; it stays null unless set.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands the auto id to the superclass as the primary-key value.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
