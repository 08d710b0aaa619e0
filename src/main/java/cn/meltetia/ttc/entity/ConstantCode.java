/*
 * Maps one entry of the constant_code table. Entries form a tree through parentcode, and a caller
 * can gather each entry's children into subconstantCodeList. Equality also counts the
 * AuthorityModel fields.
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
import java.util.ArrayList;
import java.util.List;

/**
 * 常量码表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class ConstantCode extends AuthorityModel<ConstantCode> {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String code;
    private String name;
    /**
     * Holds the parent's code, not its id, so children link to their parent by code.
     */
    private String parentcode;

    /** Not a column; the child codes, filled when the tree is built. */
    @TableField(exist = false)
    private List<ConstantCode> subconstantCodeList = new ArrayList<>();

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "constant_code";
    /**
     * Not a column and not set here; null unless a caller fills it.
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
