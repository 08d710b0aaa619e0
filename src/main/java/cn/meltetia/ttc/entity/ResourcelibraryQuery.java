package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 服务资源库控制表: 页面查询结果缓存
 */
@Data
@Accessors(chain = true)
public class ResourcelibraryQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /** Reserved word in MariaDB, so the column name is quoted. */
    @TableField("`key`")
    private String key;
    private String value;
    /** 毫秒 */
    private Long lasttime;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "resourcelibrary_query";
    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }
}
