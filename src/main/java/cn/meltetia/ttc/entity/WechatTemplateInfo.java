/*
 * Maps one row of wechat_template_info, linking an action code to a WeChat template id and a jump
 * URL. It has no audit columns, so no field is filled automatically.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 微信模板信息表
 */
@Data
@Accessors(chain = true)
public class WechatTemplateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /** 模板对应的动作代码 */
    private Integer code;
    /** 微信模板id */
    private String tplId;
    /** 跳转地址, 含占位 ACTIVITYID */
    private String url;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "wechat_template_info";
    /**
     * Not a column; it stays null unless a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }
}
