/*
 * Maps one region row, and rows form a tree through parentid, with a name, an administrative level
 * and audit fields. createtime is marked for auto-fill on insert and updatetime on insert and
 * update. Unlike the other entities it implements Serializable directly and has no base class, and
 * its id and parent id are Strings.
 */
package cn.meltetia.ttc.entity;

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
public class Regions implements Serializable{

private static final long serialVersionUID = 1L;


/**
     * 自增主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private String id;
    /**
     * 区域名称
     */
    private String areaname;
    /**
     * 父id
     */
    private String parentid;
    /**
     * 行政区划级别
     */
    private Integer level;
    /**
     * 创建时间
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建者
     */
    private Integer creator;
    /**
     * 修改时间
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 修改人
     */
    private Integer updater;
    /**
     * This is not a mapped column; each instance holds its table name as a default value.
     */
    @TableField(exist = false)
        private String tablename = "regions";

    protected Serializable pkVal() {
        return this.id;
    }
    /**
     * This is not a column and stays null unless it is set.
     */
    @TableField(exist = false)
    private Integer tablecode;

}
