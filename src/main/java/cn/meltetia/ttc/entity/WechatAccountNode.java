/*
 * Maps one link from a wechatid to a nodeid, with an isenabled flag, a remark, and audit dates
 * that MyBatis-Plus fills on insert and update.
 */
package cn.meltetia.ttc.entity;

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
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class WechatAccountNode  {

    private static final long serialVersionUID = 1L;

      @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long wechatid;

    private String nodeid;

    private Integer isenabled;

    private String remark;

    /**
     * 创建日期
     */
     @TableField(value = "createtime" ,fill= FieldFill.INSERT)
    private Date createtime;

    private Long creator;

    /**
     * 更新日期
     */
    @TableField(value = "updatetime",fill= FieldFill.INSERT_UPDATE)
    private Date updatetime;

    private Long updater;

    /**
     * Not mapped to a column; it carries the table name with the entity, preset to
     * wechat_account_node.
     */
    private @TableField(exist = false) String tablename="wechat_account_node";

    private @TableField(exist = false) Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }

}
