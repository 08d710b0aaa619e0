package cn.meltetia.ttc.model.datatools.interview;

import cn.meltetia.ttc.model.label.ILabelESInterface;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Data
 public class InterviewListModel implements ILabelESInterface , Serializable  {
    /**
     * 资源
     */
    private List<Long> resourceIdList;	
	private long id;
    private String name;//分类名称
    private long orgtype;//机构类型(包括10  普通机构，11 面对面采集，12 上门摸底新增机构，13 实验室日用品新增机构，14 实验室部件新增机构，15 高端商超新增机构)
    private long connid;//空表id
    private Date createtime;//创建时间
    private String address;//机构地址
    private int count;//已填写业务表个数
    private long userid;//创建人编号
    private List<UserModel> userlist;//所有者
    private long pagecode;//访问编号，标识唯一场景
    private String node;//企业为主体
    /**
     * Unlike the primitive ids and counts, this may be null when unset.
     */
    private Integer templettype;//子模板
    /**
     * Java serialization of this class fails unless otherObj and labelObj hold Serializable
     * values.
     */
    private Object otherObj;//其他对象
    private Object labelObj;//标签对象
    
}
