/*
 * Maps one row of the sys_user_authority_function table to a MyBatis-Plus entity, with Lombok
 * generating accessors whose setters return this so calls can be chained. The createtime and
 * updatetime fields are filled by MyBatis-Plus on insert and on insert or update, while tablename
 * and tablecode are kept only in memory and never mapped to columns.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 岗位权限看板权限记录表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
public class SysUserAuthorityFunction {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this value on insert.
     */
    @TableId(value="id", type= IdType.AUTO)
    private Long id;
    //岗位id
    private Long userid;
    //分类id
    private Long cid;
    //功能地址
    private Integer functioncode;
    //0 自动生成
    private Integer typecode;
    //备注
    private String remark;
    //0 不下推 1 下推
    private Long pushvaluededuct;
    //创建时间
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;
    //创建人
    private Long creator;
    //更新时间
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    //更新人
    private Long updater;

    /**
     * 表名称
     */
    @TableField(exist = false)
    private String tablename="sys_user_authority_function";

    /**
     * 表对应编码
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns id as the primary key value, which stays null until the database assigns one.
     */
    protected Serializable pkVal() {
        return this.id;
    }

}
