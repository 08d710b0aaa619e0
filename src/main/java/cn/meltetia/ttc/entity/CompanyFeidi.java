/*
 * Represents a company's feidi record as a MyBatis-Plus entity. Lombok generates accessors with
 * chained setters, a builder and both constructors, and pkVal supplies the id as the key for the
 * inherited AuthorityModel.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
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
 * <p>
 * 注册单位是否是非递
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyFeidi extends AuthorityModel<CompanyFeidi> {

    private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this id on insert because of IdType.AUTO, so it is null on a new object
	 * until it is saved.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
    /**
     * 单位id
     */
	private Long companyid;
    /**
     * 是否是非递
     */
	private Integer isfeidi;
	private Integer feidipeoplecount;
	/**
	 * 单元面积
	 */
	private Double feidiarea;
	private String node;
	private Date createtime;
	private String reqId;


	/**
	 * This is not a column; it defaults to "company_feidi" and lives only on the object.
	 */
	@TableField(exist = false)
    private String tablename="company_feidi";
	@TableField(exist = false)
	private Integer tablecode;
	/**
	 * Returns the id as the primary key, which is null before insert.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
