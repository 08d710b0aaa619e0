/*
 * Maps one per-user message record for MyBatis-Plus: linkid points at a message type, message or
 * meeting according to linktype, and status tracks unread, read or deleted for userid. Lombok
 * generates chainable accessors and equals/hashCode including superclass fields, and the
 * auto-increment id reaches the superclass through pkVal, while tablename and tablecode stay off
 * the column mapping.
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
 * 消息用户记录
 * </p>
 *
 */
@Data
@ToString
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class SysMessageViewer extends AuthorityModel<SysMessageViewer> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 类型ID
     */
    private Long linkid;
    /**
     * 记录类型：1.消息类型ID 2.消息ID 3. 会议ID
     */
    private Integer linktype;
    /**
     * 用户ID
     */
    private Long userid;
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
     * 是否启用
     */
    private Integer isenabled;
    /**
     * 消息状态 0.未读 1.已读 2.删除
     */
    private Integer status;
    /**
     * 是否可跳转 0.否 1.是
     */
    private Integer ismessage;
    /**
     * 更新人
     */
    private Long updater;
    /**
     * 更新时间
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * Not a column; every instance starts with this table name string.
     */
    @TableField(exist = false)
    private String tablename="sys_message_viewer";

    @TableField(exist = false)
    private Integer tablecode;

    @Override
    protected Serializable pkVal() {
        // Null until the row has been inserted and the database has assigned it.
        return this.id;
    }
}
