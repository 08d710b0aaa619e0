/*
 * Maps one row of a statistics-center table to an object through AuthorityModel, with Lombok
 * generating getters, chained setters, equals and hashCode. Rows can be nested: fatherindexid
 * refers to a parent indicator, and sonCenterList holds child rows in memory. Fields marked exist
 * = false are never read from or written to columns. These are the child list, the selection flag,
 * and the table name and code.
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
import java.util.List;

/**
 * With callSuper = false, equals and hashCode compare only the fields declared here and ignore any
 * state inherited from AuthorityModel.
 */
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@Data
public class StatisticalCenter extends AuthorityModel<StatisticalCenter> {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 用户节点
     */
    private String node;
    /**
     * 资源类型
     */
    private String restype;
    /**
     * 指标名称
     */
    private String indexname;
    /**
     * 指标ID
     */
    private Long indexid;
    /**
     * 父指标ID
     */
    private Long fatherindexid;
    /**
     * 告警名称
     */
    private String tcname;
    /**
     * 参数对应字段
     */
    private String field;
    /**
     * 编辑内容
     */
    private String editInfo;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 实时数据
     */
    private String realtimeInfo;

    /**
     * 子表元素列表
     */
    @TableField(exist = false)
    private List<StatisticalCenter> sonCenterList;

    /**
     *  是否被选中
     */
    @TableField(exist = false)
    private boolean isSelected = false;

    /**
     * 表名
     */
    @TableField(exist = false)
    private String tablename = "statistical_center";
    /**
     * 表CODE码
     */
    @TableField(exist = false)
    private Integer tablecode;


    /**
     * Hands the base model the key it uses for key-based calls; with IdType.AUTO this value comes
     * from the database's auto-increment column.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
