/*
 * Maps one system message type record (title, content, display style codes, enable flag and audit
 * fields) for MyBatis-Plus, with Lombok generating chainable setters, getters, and equals/hashCode
 * that include superclass state. The database-assigned id is returned from pkVal to the
 * superclass, while tablename and tablecode travel on the object without being mapped to columns.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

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

/**
 * <p>
 * 系统消息类型
 * </p>
 *
 */
@Data
@ToString
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class SysMessageType extends AuthorityModel<SysMessageType> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves key assignment to the database, so id stays null on a new object until it
     * is inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 消息类型：1. 公告 2.通知...
     */
    private Integer mtype;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String content;
    /**
     * logo的图标 cls
     */
    private String logo;
    /**
     * 详情ID
     */
    private String url;
    /**
     * 详情名称
     */
    private String urlname;
    /**
     * 颜色：1.红色 2.绿色 3.蓝色 4.黄色
     */
    private Integer csstype;
    /**
     * 标签类型：1.新消息 2 置顶
     */
    private Integer headtype;
    /**
     * 是否启用
     */
    private Integer isenabled;
    /**
     * 创建时间
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 更新时间
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 更新人
     */
    private Long updater;
    /**
     * 描述
     */
    private String remark;

    /**
     * Excluded from SQL mapping, so it is never read from or written to a column; each new
     * instance starts with this table name string.
     */
    @TableField(exist = false)
    private String tablename="sys_message_type";

    @TableField(exist = false)
    private Integer tablecode;

    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
