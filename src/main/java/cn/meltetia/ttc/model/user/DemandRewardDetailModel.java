/*
 * Gathers a demand reward with its organization name, user, profile, resume, task, contracts,
 * pictures and company links into one object.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@EqualsAndHashCode(callSuper = false)
@Data
public class DemandRewardDetailModel {

    /**
     * 机构名称
     */
    private String orgName;
	//用户信息
	private SysUsers sysUsers;
	//基本信息
	private SysUsersInfo sysUsersInfo;
    //用户简历
    private Resourcelibrary resourcelibrary;

    /**
     * The company and contract lists are separate collections, and each Lombok getter returns the
     * stored list itself.
     */
    private List<CompanyAbutLk> companyAbutLkList;
    
    private List<TechnicalContract> technicalContractList;
	//用户需求表 
	private SysUsersTaskInfo sysUsersTaskInfo;

	private DemandReward demandReward;

	/**
	 * Pictures for this detail. Like every field here, it stays null until set.
	 */
	private  List<SystemPicture> systemPictureList;



}
