/*
 * Maps one company record of whether it is a key laboratory, with its recognition date, approval
 * document name, review node, creation time and company identifier. Lombok generates the chained
 * setters, builder and constructors. Equality compares only this class's fields. Because
 * recognizedate uses FieldStrategy.IGNORED, a null date is still written to its column. The
 * tablename and tablecode fields are not persisted.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldStrategy;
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

/**
 * @Name CompanyProvincialEmphasis
 * @Desc 企业表-市级以上重点实验室Entity类
 */
@Data
@Accessors(chain = true)
@ToString
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper=false)
@Builder
public class CompanyProvincialEmphasis extends AuthorityModel<CompanyProvincialEmphasis> {

	/**
	 * The fixed serialization version keeps serialized instances readable as long as the field set
	 * does not change.
	 */
	private static final long serialVersionUID = 1L;
    
    /**
    * id
    */
    @TableId(value = "id", type= IdType.AUTO)
    private Long id;


    /**
    * 企业id
    */
    private Long companyid;


    /**
    * 是否重点实验室
    */
    private Integer isemphasis;


    /**
    * 认定时间
    */
    @TableField(strategy = FieldStrategy.IGNORED)
    private Date recognizedate;


    /**
    * 住建发布批准文件
    */
    private String emphasisname;


    /**
    * 审核节点
    */
    private String node;


    /**
    * 创建时间
    */
    private Date createtime;


    /**
    * 企业标识
    */
    private String reqId;


    /**
    * 实体表名称
    */
    @TableField(exist = false)
    @Builder.Default
    private String tablename = "company_provincial_emphasis";


    /**
    * 实体表编码
    */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands the database-assigned id (IdType.AUTO) to the inherited model methods as the primary
     * key.
     */
    @Override
    protected Serializable pkVal() {
        // This is null for a new object until an id is set or assigned.
        return this.id;
    }
}
