/*
 * Maps one import-analysis row to a MyBatis-Plus ActiveRecord entity, so an instance can insert,
 * update or delete itself through the methods it inherits from Model. Lombok generates the
 * accessors, chained setters and toString. pkVal tells Model which field holds the key.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode(callSuper = false)
public class ImportAnalyse extends Model<ImportAnalyse> {

    private static final long serialVersionUID = 1L;

    /**
     * The key comes from the database's auto-increment rather than being set by the caller.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String node;
    private Long importid;
    private Long parentid;
    private Integer restype;
    private Long orgtype;
    private Integer isforeign;
    private Integer valueType;
    private String tableClassname;
    private String columnClassname;
    private Integer ismark;
    private String title;
    private Integer xValue;
    private Integer yValue;
    private Integer needed;
    private Integer isenabled;
    private Long creator;
    private Date createtime;
    private Long updater;
    private Date updatetime;
    private Integer tableIndex;
    private String value;

    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
