/*
 * Holds one user's account, profile, counter and login-lock data as a MyBatis-Plus entity. The key
 * userid is auto-increment, createtime is filled on insert and updatetime on both insert and
 * update by the framework's field fill. The fields tablename and tablecode are marked as not
 * existing in the table, so they are never read from or written to columns. Lombok generates
 * getters, setters that return this for chaining, and equals/hashCode that also include the
 * AuthorityModel superclass state.
 */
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

/**
 * 人员信息表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SysUsers extends AuthorityModel {
    /**
     * Fixed serialization version; if instances are ever serialized, changing it stops earlier
     * serialized copies from being read back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 用户代码
     */
    @TableId(value = "userid", type = IdType.AUTO)
    private Long userid;
    /**
     * 登录名
     */
    private String loginname;
    /**
     * 密码
     */
    private String password;
    /**
     * 用户名
     */
    private String username;
    /**
     * 电话
     */
    private String mobile;
    /**
     * 照片
     */
    private String photo;
    /**
     * 简介
     */
    private String intro;
    /**
     * 附加数据
     */
    private String data;
    /**
     * 所属区划
     */
    private String region;
    /**
     * 所属区划名称
     */
    private String regionname;
    /**
     * 联系人
     */
    private String linkman;
    /**
     * 联系电话
     */
    private String contactnumber;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 学历
     */
    private String education;
    /**
     * 职业标签(多选)
     */
    private String categoryid;
    /**
     * 职业标签(多选)
     */
    private String categorydetail;
    /**
     * QQ
     */
    private String qq;
    /**
     * 微信
     */
    private String weixin;
    /**
     * 启用标志
     */
    private Integer isenabled;
    /**
     * 工作积分
     */
    private Float scoretotal;
    /**
     * 备注
     */
    private String remark;
    /**
     * 评论次数
     */
    private Long commcount;
    /**
     * 点赞次数
     */
    private Long favourcount;
    /**
     * 被关注次数
     */
    private Long focuscount;
    /**
     * 被访问次数
     */
    private Long visitcount;
    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建人用户代码
     */
    private Long creator;
    /**
     * 更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 更新人用户代码
     */
    private Long updater;
    /**
     * 来源
     */
    private String comefrom;
    /**
     * 密码错误次数
     */
    private Integer loginErrorNum;
    /**
     * 锁定时间
     */
    private String lockTime;
    /**
     * 是否可以发送验证码
     */
    private String sendSmsStatus;

    /**
     * 存放验证码
     */
    private String checkSmsCode;

    //对应enty的标识(字符串)
    @TableField(exist = false)
    private String tablename = "sys_users";

    //对应enty的标识(数值)
    @TableField(exist = false)
    private Integer tablecode;


    /**
     * Returns userid as this record's primary key value, so any code that asks the entity for its
     * key gets userid. Because the id type is AUTO, a newly built object has a null userid until
     * one is set.
     */
    protected Serializable pkVal() {
        return this.userid;
    }

}
