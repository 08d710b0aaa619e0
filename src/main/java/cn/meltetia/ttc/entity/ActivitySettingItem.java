/*
 * Describes one activity configuration item as a MyBatis-Plus entity with an auto-increment id and
 * mostly string-typed fields, with Lombok setters that return this for chaining.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 活动配置表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@ToString
public class ActivitySettingItem {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Integer linktype;
    private String text;
    private String savekey;
    private String isfixed;
    private String isneed;
    private String type;
    private String selectkey;
    private String fuzzyquery;
    private String node;
    private String orgtype;
    private String pagetitle;
    private String pagecode;
    private Integer pageid;

    /**
     * Excluded from column mapping, so tablename and tablecode live only in memory.
     */
    @TableField(exist = false)
    private String tablename = "activity_setting_item";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * This class extends no model, so pkVal overrides nothing and is a plain protected method
     * returning id.
     */
    protected Serializable pkVal() {
        return this.id;
    }

}
