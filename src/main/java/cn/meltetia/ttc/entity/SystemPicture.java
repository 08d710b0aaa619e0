/*
 * Holds one uploaded-picture record for MyBatis-Plus, linking it to a data row through infoid and
 * moduleid. Lombok generates accessors, setters that return this for chaining, and equals/hashCode
 * that include the superclass fields. The id is left to the database's auto-increment. The two
 * timestamps are marked for the framework to fill on insert and on insert or update. The last
 * three fields are excluded from the table mapping; tablename defaults to "system_picture" and
 * status to true.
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
 * <p>
 * 系统上传图片
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class SystemPicture extends AuthorityModel<SystemPicture> {

    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 数据ID
     */
    private Long infoid;
    /**
     * 模块ID
     */
    private Integer moduleid;
    /**
     * 文档类型
     */
    private Integer doctype;
    /**
     * 标题
     */
    private String title;
    /**
     * 名称
     */
    private String photoName;
    /**
     * 原始名称
     */
    private String originalName;
    /**
     * 来源Name
     */
    private String sourceName;
    /**
     * 来源Size
     */
    private String sourceSize;
    /**
     * 是否启用
     */
    private Integer isenabled;
    /**
     * 备注
     */
    private String remark;
    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 更新人
     */
    private Long updater;
    /**
     * 表名
     */
    @TableField(exist = false)
    private String tablename = "system_picture";
    /**
     * 表代码
     */
    @TableField(exist = false)
    private Integer tablecode;
    /**
     * 状态
     */
    @TableField(exist = false)
    private Boolean status = true;

    /**
     * Returns the auto-increment id as the key for the inherited model's key-based operations; it
     * stays null until an insert assigns it.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }


}
