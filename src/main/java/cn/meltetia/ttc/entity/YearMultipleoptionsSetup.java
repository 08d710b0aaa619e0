/*
 * Maps one option-setup row, with its name, type code, display style, active flag and sort weight,
 * as a MyBatis-Plus entity. Lombok generates the accessors, chained setters, builder and
 * constructors, and its equals and hashCode also include the superclass fields.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Builder
public class YearMultipleoptionsSetup extends AuthorityModel<YearMultipleoptionsSetup> {

    private static final long serialVersionUID = 1L;

    /**
     * The primary key comes from the database auto-increment, so it stays null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
	private Long id;
    
    /**
     * 设置名称
     */
	private String setupname;
    
    /**
     * 1：抗原测试结果、 2：行动指南、 3：首要治疗方案、 4：替代治疗方案、 5：紧急处理措施-摄入、 6：紧急处理措施-皮肤、 7：紧急处理措施-眼睛、 8：紧急处理措施-吸入、 9：安全措施、 10：其它
     */
	private Integer setuptype;
    
    /**
     * 1:多选框，2：下拉框
     */
	private Integer setupstyle;
    
    /**
     * 1:激活，2：禁用
     */
	private Integer isactive;
    
    /**
     * 排序，越大，显示越靠前
     */
	private Integer sort;
    
    /**
     * MyBatis-Plus marks this column for automatic filling on insert only.
     */
    @TableField(value="createtime",fill = FieldFill.INSERT)
	private Date createtime;
    
	private Integer creator;
    
    /**
     * Marked for automatic filling on both insert and update.
     */
    @TableField(value="updatetime",fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
    
	private Integer updater;

    /**
     * Not a table column; it holds the table name in memory alongside the entity.
     */
    @TableField(exist=false)
	private String tablename="year_multipleoptions_setup";

    @TableField(exist=false)
	private Integer tablecode;

    /**
     * Returns id as the primary-key value to the base model.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
    

}
