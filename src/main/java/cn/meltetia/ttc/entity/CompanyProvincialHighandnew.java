/*
 * Maps one company record of whether it is a provincial-or-higher high-tech enterprise, with its
 * recognition date, enterprise name, review node, creation time and company identifier. Lombok
 * supplies the chained setters, builder and constructors. Equality ignores superclass fields.
 * Because recognizedate uses FieldStrategy.IGNORED, a null value is written to its column rather
 * than skipped. The tablename and tablecode fields exist only in memory.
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
 * @Name CompanyProvincialHighandnew
 * @Desc 企业表-省级以上高新技术企业Entity类
 */
@Data
@Accessors(chain = true)
@ToString
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper=false)
@Builder
public class CompanyProvincialHighandnew extends AuthorityModel<CompanyProvincialHighandnew> {

	/**
	 * The fixed serialization version keeps serialized copies compatible while the fields stay the
	 * same.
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
    * 是否省级以上高新技术企业
    */
    private Integer isprovincialhighandnew;


    /**
    * 认定时间
    */
    @TableField(strategy = FieldStrategy.IGNORED)
    private Date recognizedate;


    /**
    * 高新技术企业名称
    */
    private String highandnewname;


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
    private String tablename = "company_provincial_highandnew";


    /**
    * 实体表编码
    */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns the auto-increment id as the primary key the parent model uses to locate this row.
     */
    @Override
    protected Serializable pkVal() {
        // This is null until an id is set on the object.
        return this.id;
    }
}
