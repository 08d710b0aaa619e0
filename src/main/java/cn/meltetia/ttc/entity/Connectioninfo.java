package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@Data
public class Connectioninfo extends AuthorityModel<Connectioninfo> {

    private static final long serialVersionUID = 1L;
	/**
	 * The database assigns this on insert, so it stays null until the row is saved.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;

	private Date conntime;
	private String title;
	private String content;
	
	/**
	 * Marked for filling on insert by the framework's fill handler rather than by callers.
	 */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	
	/**
	 * Marked for filling on both insert and update.
	 */
	@TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Long updater;
	
	private Integer status;
	private Integer flag;
	
	/**
	 * The column name is given literally instead of being derived from the field name.
	 */
	@TableField("defaultFlag")
	private Integer defaultFlag;
	private String remark;
	
	private Long favourcount;
	private Long visitcount;
	private Long commcount;
	private Long focuscount;
	
	private Integer isenabled;
	private Float scoretotal;
	
	private Integer templettype;
	private String orgname;
	private String orgcontent;
	private String orglogo;
	private String orgcontact;
	private String orgcontactnum;
	
	private String categoryid;
	private String categoryname;
    private Integer orggradecode;
	private Integer ishigh;
	private String node;
	private Long pagecode;
	private String companyplabelname;
	private Integer isresourcelibrarydata;
	private Integer by1;
	private String by2;
	private String legalrepresentativename;
	private String registeraddress;
	private Integer workcount;
	private Integer patentcount;
	private Integer patentforutilitycount;
	private Integer assetssituation;
	private Float factoryarea;
	private Float ninthtax;
	private Float landarea;
	/**
	 * This is a primitive, so it is 0 rather than null when unset.
	 */
	private long orgid;
	private Double totalcount;
	private String ishighorginspect;
	private Date declaredate;
	

	/**
	 * This is not a column and is held only in memory.
	 */
	@TableField(exist = false)
	private int connnumber;

	@TableField(exist = false)
	private String logo;
	
	private String detailaddress;
	private String orgHasTechRequirement;
	private String orgClassesType;
	/**
	 * This is not persisted, and it starts as "connectioninfo" on every new instance.
	 */
	@TableField(exist = false)
	private String tablename = "connectioninfo";
	@TableField(exist=false)
	private Integer tablecode;
	
    
	/**
	 * Returns the id so the base model can address this row by its primary key.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

}
