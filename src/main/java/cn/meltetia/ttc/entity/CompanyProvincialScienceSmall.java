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
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality and hash use only this class's own fields. The all-args constructor does not apply the
 * tablename initializer; the builder and the no-args constructor do.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
@SuppressWarnings("serial")
public class CompanyProvincialScienceSmall extends AuthorityModel<CompanyProvincialScienceSmall> {

    /**
     * Keep this fixed so instances serialized earlier can still be read after the class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 企业id
     */
    private Long companyid;
    /**
     * 是否省科技型中小企业
     */
    private Integer isprovincesciencesmall;
    /**
     * 认定日期
     */
    @TableField(strategy = FieldStrategy.IGNORED)
    private Date recognitiondate;
    /**
     * 审批结点
     */
    private String node;
    /**
     * 创建时间
     */
    private Date createtime;
    /**
     * 业务id
     */
    private String reqId;
    /**
     * 指定自定义表名【权限管理专用字段】
     */
    @TableField(exist = false)
    @Builder.Default
    private String tablename = "company_provincial_science_small";
    /**
     * 指定自定义字段为主表【权限管理专用字段】
     */
    @TableField(exist = false)
    private Integer tablecode ;
    
    /**
     * This is the key for by-id operations. It is null until an insert stores the
     * database-generated id.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
