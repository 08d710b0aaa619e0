/*
 * Holds a system user plus view data gathered around it: roles, project points, linked demand and
 * node, information items, pinyin name, follow, fan and visitor counts, follow status, superior id
 * and WeChat details.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.CommonModel;
import cn.meltetia.ttc.model.common.NodeModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.pushintegral.PushIntegralModel;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Generated equals and hashCode use only the fields declared here. fansNmb is a primitive, so it
 * reads 0 when unset, while the other counts read null.
 */
@Data
public class UserModel extends SysUsers implements Serializable {

    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;

    /** 在内容与节点关系表有权限的节点 */
    private Boolean isHighestAuth;

    /** 用户岗位 */
    private List<RoleModel> userRoleList;

    /** 项目积分 */
    private PushIntegralModel pushIntegralModel;

    /** 对应需求表信息 */
    private CommonModel commonModel;

    /** 节点信息 */
    private NodeModel node;

    /** 资讯列表 */
    private List<InfoPageModel> infolist;

    /** 用户拼音 */
    private String userNamePinYin;

    /** 关注点击收藏分享配置类型 */
    private Integer typecode;

    /***
     * 此用户关注了多少人
     */
    private Long focusNmb;

    /**
     * 此用户有多少粉丝
     */
    private int fansNmb;

    /** 访客数量 */
    private Long visitorNmb;

    /***
     * 当前登录人是否关注此人
     */
    private Integer isfocus;
    /**
     * 上级管理员id
     */
    private Long pid;

    /**
     * 微信信息 一个微信用户对应多个账户
     */
    private WeChatModel weChatModel;

}
