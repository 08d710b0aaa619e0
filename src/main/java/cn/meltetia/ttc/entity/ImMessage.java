/*
 * Maps one row of the IM message table through MyBatis-Plus: message text, time, type, sender,
 * receiver, topic and active flag. Lombok generates chained setters and equality that includes the
 * parent's fields. The tablename and tablecode fields are not mapped to columns.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * im消息主表
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class ImMessage extends AuthorityModel<ImMessage> {

    private static final long serialVersionUID = 1L;

    /**
     * 消息id
     */
    private Long messageid;
    /**
     * 消息
     */
    private String message;
    /**
     * 消息时间
     */
    private Date messagetime;
    /**
     * 消息类型
     */
    private Integer messagetype;
    /**
     * 类型
     */
    private Integer type;
    /**
     * 发送人
     */
    private Long userid;
    /**
     * 接收人
     */
    private Long reciverid;
    /**
     * 话题id
     */
    private Long topicid;
    /**
     * 状态
     */
    private Integer isactive;

    /**
     * 表名
     */
    @TableField(exist = false)
    private String tablename = "im_message";
    /**
     * 表集编码
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * 该表没有映射主键
     */
    @Override
    protected Serializable pkVal() {
        // Returning null leaves calls made on the object itself with no primary key to use. Here
        // messageid carries no id annotation, so it is mapped as an ordinary column.
        return null;
    }

}
