/*
 * Maps a row linking an enterprise user and company to a project, product or intellectual-property
 * record as a MyBatis-Plus entity, with Lombok generating chained setters, getters, equals,
 * hashCode and toString. Two extra properties, tablename and tablecode, travel with the object but
 * are not columns. Equality also takes in the superclass's state.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * project 实体类
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class CompanyProjectLk extends AuthorityModel<CompanyProjectLk> {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves id to the database's auto-increment, so it stays null until the row is inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    //企业用户id
    private Long userid;

    //企业id
    private Long companyid;

    //链接类型 1.项目 2.产品 3.知识产权
    private int linktype;

    //链接实体id
    private Long connid;

    //项目名称
    private String projectname;

    //项目详情
    private String projectdetail;

    //金额
    private Float mount;

    //合作模式
    private String cooperationmodel;

    //开始时间
    private Date starttime;

    //结束时间
    private Date endtime;

    //需求方
    private String demander;

    //成果归属方
    private String achievementside;

    //是否启用(0启用，-1未启用)
    private Integer isenabled;

    //创建人
    private Long creator;

    //创建时间
    private Date createtime;

    //更新人
    private Long updater;

    //更新时间
    private Date updatertime;

    /**
     * This is not mapped to a column, so MyBatis-Plus leaves it out of SQL, and it defaults to
     * this entity's table name.
     */
    @TableField(exist = false)
    private String tablename = "company_project_lk";

    @TableField(exist = false)
    private  Integer tablecode;

    /**
     * Supplies id as the primary-key value for the inherited model methods.
     */
    @Override
    protected Serializable pkVal() {
        return id;
    }

}
