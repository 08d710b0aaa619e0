package cn.meltetia.ttc.service.impl.mybaits;
import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TechnicalContractMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.user.DemandRewardDetailModel;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 企业技术关系表 服务实现类
 * </p>
 */
@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper,SysUsersTaskInfo> implements ISysUsersTaskInfoService {
    
    
    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private TypeentryMapper typeentryMapper;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;

    @Autowired
    private SysUsersMapper sysUsersMapper;

    @Autowired
    private CompanyAbutLkMapper companyAbutLkMapper;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;


    @Autowired
    private DemandRewardMapper demandRewardMapper;

    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;

    @Autowired
    private TechnicalContractMapper technicalContractMapper;

    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;

    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;


    /**
     * Keeps check user ids as a comma-separated list without duplicates, compared as exact
     * strings. For example "12,34" plus 56 gives "12,34,56", while "12,34" plus 34 is left
     * unchanged. A blank value is replaced by the single id.
     */
    public void setCheckUserId(SysUsersTaskInfo sysUsersTaskInfo, long userid) {
        String oldUserId = sysUsersTaskInfo.getCheckuserid();
        if (StringUtils.isNotBlank(oldUserId)) {
            String[] oldUserIdArr = oldUserId.split(",");
            if (!Arrays.asList(oldUserIdArr).contains(String.valueOf(userid))) {
                String newUserid  = oldUserId + "," + userid;
                sysUsersTaskInfo.setCheckuserid(newUserid);
            }
        }else{
            sysUsersTaskInfo.setCheckuserid(String.valueOf(userid));
        }
    }


    /**
     * 获取技术需求详情
     * @param demandId
     * @return
     */
    public SysUsersTaskInfo getTechDemand(int demandId) {
        // When several Typeentry rows share the cooperation model value, the first one supplies
        // the remark.
        SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoMapper.selectById(demandId);
        if (sysUsersTaskInfo != null) {
            List<Typeentry> typeentryList = typeentryMapper.selectList(
                    new EntityWrapper<Typeentry>().eq("itemvalue", sysUsersTaskInfo.getCooperationmodel())
            );
            if (CollectionUtils.isNotEmpty(typeentryList)) {
                sysUsersTaskInfo.setRemark(typeentryList.get(0).getItemkey());
            }
        }
        if (sysUsersTaskInfo == null) {
            return null;
        }
        // Only enabled pictures of module 30094 are attached.
        List<SystemPicture> systemPictureList = systemPictureMapper.selectList(
                new EntityWrapper<SystemPicture>().eq("infoid", sysUsersTaskInfo.getId()).eq("moduleid", 30094).eq("isenabled", 1)
        );
        sysUsersTaskInfo.setPhotoList(systemPictureList);
        return sysUsersTaskInfo;
    }


    public String getDemandCompanyName(int companyid) {
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(companyid);
        return organizationInfo.getName();
    }

    public String getDemandUserName(int userid) {
        SysUsers sysUsers = sysUsersMapper.selectById(userid);
        return sysUsers.getUsername();
    }

    /**
     * Never returns null. With no match on title and comefrom, the result is an empty
     * Resourcelibrary, so callers must check its fields rather than null.
     */
    public Resourcelibrary getResourceByDemandName(String resourceName,String node) {
        Resourcelibrary resourcelibrary = new Resourcelibrary();
        List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(
                new EntityWrapper<Resourcelibrary>().eq("title", resourceName).eq("comefrom", node)
        );
        if (CollectionUtils.isNotEmpty(resourcelibraryList)) {
            resourcelibrary = resourcelibraryList.get(0);
        }
        return resourcelibrary;
    }


    /**
     * backup holds a resource id as text, and a non-numeric value makes Long.valueOf throw
     * NumberFormatException. Blank backups are skipped, and models whose id is 0 are left out of
     * the result.
     */
    public Set<ElasticSearchTTCModel> resourceLabelList(String labelName,Long node) {
        List<LabelIntelligentConnection> labelIntelligentConnectionList = labelIntelligentConnectionMapper.selectList(
                new EntityWrapper<LabelIntelligentConnection>().eq("labelname",labelName).eq("node",node)
        );
        Set<ElasticSearchTTCModel> set = new HashSet<>();
        labelIntelligentConnectionList.forEach(l ->{
           if (StringUtils.isNotBlank(l.getBackup())) {
               ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(Long.valueOf(l.getBackup()));
               if (elasticSearchTTCModel.getId() != 0) {
                   set.add(elasticSearchTTCModel);
               }
           }
        });
        return set;
    }


    /**
     * True when the user has any reward for this resource in node 330122000 whose restype is not
     * 4801. Rewards with demandstatus -4 are ignored here, as in the check lists.
     */
    public boolean getDemandRewardByUser(long resid, long userid){
        List<DemandReward> demandRewardList = demandRewardMapper.selectList(
                new EntityWrapper<DemandReward>().
                        eq("node",330122000).ne("restype",4801).
                        eq("resid", resid).eq("creator", userid).ne("demandstatus", -4)
        );
        if (CollectionUtils.isNotEmpty(demandRewardList)) {
            return true;
        }else {
            return false;
        }
    }


    /**
     * The organization is looked up by name within node 330122000 and is created with just its
     * name if absent. The task is matched by projectname across all nodes. In both branches the
     * node is forced to 330122000 and tonglucheckstatus is reset to 0, so the two field lists must
     * stay in step.
     */
    public SysUsersTaskInfo resubmitDemand(String applyname,String companyName,float capitalScale,String contactor,String tel,String taskintroduction) {
         SysUsersTaskInfo sysUsersTaskInfo = new SysUsersTaskInfo();
         OrganizationInfo organizationInfo = new OrganizationInfo();
         List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(companyName, "330122000");
         if (CollectionUtils.isEmpty(organizationInfoList)) {
             organizationInfo.setName(companyName);
             organizationInfoMapper.insert(organizationInfo);
         } else {
             organizationInfo = organizationInfoList.get(0);
         }

         sysUsersTaskInfo.setProjectname(applyname);
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(
                new EntityWrapper<SysUsersTaskInfo>().eq("projectname", applyname)
        );
        if (CollectionUtils.isEmpty(sysUsersTaskInfoList)) {
            sysUsersTaskInfo.setCompanyid(organizationInfo.getId());
            sysUsersTaskInfo.setCapitalScale(capitalScale);
            sysUsersTaskInfo.setContactor(contactor);
            sysUsersTaskInfo.setTel(tel);
            sysUsersTaskInfo.setTaskintroduction(taskintroduction);
            sysUsersTaskInfo.setNode("330122000");
            sysUsersTaskInfo.setTonglucheckstatus(0);
            sysUsersTaskInfoMapper.insert(sysUsersTaskInfo);
            return sysUsersTaskInfo;
        }else {
            sysUsersTaskInfo = sysUsersTaskInfoList.get(0);
            sysUsersTaskInfo.setCompanyid(organizationInfo.getId());
            sysUsersTaskInfo.setCapitalScale(capitalScale);
            sysUsersTaskInfo.setContactor(contactor);
            sysUsersTaskInfo.setTel(tel);
            sysUsersTaskInfo.setTaskintroduction(taskintroduction);
            sysUsersTaskInfo.setNode("330122000");
            sysUsersTaskInfo.setTonglucheckstatus(0);
            sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);
            return sysUsersTaskInfo;
        }

    }


    /**
     * Lists restype 4801 rewards newest first. By1 and By2 are filled only when a contract exists
     * for the same resid and creator. By1 is then the buyer organization name and By2 the seller
     * name from the first contract.
     */
    public List<DemandReward> technicalCheckList(String node) {

        List<DemandReward> demandRewardList = demandRewardMapper.selectList(
                new EntityWrapper<DemandReward>().eq("node",node).eq("restype",4801)
                        .ne("demandstatus",-4)
                        .orderBy("createtime",false)
        );
        demandRewardList.forEach(l -> {
            List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(
                    new EntityWrapper<TechnicalContract>().eq("resid",l.getResid()).eq("creator",l.getCreator())
            );
           if (CollectionUtils.isNotEmpty(technicalContractList)) {
               TechnicalContract technicalContract = technicalContractList.get(0);
               OrganizationInfo buyOrg = organizationInfoMapper.selectById(technicalContract.getBuyorgid());
               l.setBy1(buyOrg.getName());
               l.setBy2(technicalContract.getSellorgname());
           }
        });

        return demandRewardList;
    }



    /**
     * Lists restype 1 rewards newest first. By1 is left unset when the reward's organization row
     * is missing.
     */
    public List<DemandReward> techDemandCheckList(String node) {
        List<DemandReward> demandRewardList = demandRewardMapper.selectList(
                new EntityWrapper<DemandReward>().eq("node",node).
                        ne("demandstatus",-4).
                        eq("restype",1).
                        orderBy("createtime",false)
        );
        demandRewardList.forEach(l ->  {
            OrganizationInfo organizationInfo = organizationInfoMapper.selectById(l.getOrgid());
            if (organizationInfo != null) {
                l.setBy1(organizationInfo.getName());
            }
        });
        return demandRewardList;
    }


    /**
     * Expects the reward, its resource and the task named by the resource's otherid to exist,
     * since each is dereferenced. orgName becomes "" when the organization is missing.
     * sysUsersInfo is null when the creator has no 4801 profile in the reward's node.
     */
    public DemandRewardDetailModel getTechDemandDetail(long demandId){
        DemandRewardDetailModel demandRewardDetailModel = new DemandRewardDetailModel();
        DemandReward demandReward = demandRewardMapper.selectById(demandId);
        demandRewardDetailModel.setDemandReward(demandReward);

        List<SystemPicture> systemPicturesList = systemPictureMapper.selectList(
                new EntityWrapper<SystemPicture>().eq("moduleid", 30132).eq("infoid", demandId)
        );
        demandRewardDetailModel.setSystemPictureList(systemPicturesList);

        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(demandReward.getOrgid());
        demandRewardDetailModel.setOrgName(organizationInfo == null ? "" : organizationInfo.getName());

        long resid = demandReward.getResid();

        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
        SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoMapper.selectById(resourcelibrary.getOtherid());
        long taskId = sysUsersTaskInfo.getId();
        long creator = demandReward.getCreator();

        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(
                new EntityWrapper<SysUsersInfo>().eq("userid",creator).eq("usercomefrom",demandReward.getNode()).eq("applytype",4801)
        );
        demandRewardDetailModel.setSysUsersInfo(sysUsersInfoList.size() == 0 ? null : sysUsersInfoList.get(0));
        demandRewardDetailModel.setSysUsersTaskInfo(sysUsersTaskInfo);
        List<CompanyAbutLk> companyAbutLkList = companyAbutLkMapper.selectList(
                new EntityWrapper<CompanyAbutLk>().eq("taskid", taskId).eq("creator", creator)
        );
        // photoList is set only when pictures exist, so an abut record without pictures keeps
        // whatever photoList it already had.
        companyAbutLkList.forEach(l -> {
            SysUsers s =  sysUsersMapper.selectById(l.getCreator());
            l.setRemark(s.getUsername());

            List<SystemPicture> systemPictureList = systemPictureMapper.selectList(
                    new EntityWrapper<SystemPicture>().eq("moduleid",30109).eq("infoid",l.getId())
            );
            if (CollectionUtils.isNotEmpty(systemPictureList) ) {
                l.setPhotoList(systemPictureList);
            }
        });

        demandRewardDetailModel.setCompanyAbutLkList(companyAbutLkList);
        // Contracts are listed newest first. By3 holds the cooperation model key, By1 the buyer
        // organization name and By2 the seller name.
        List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(
                new EntityWrapper<TechnicalContract>().eq("resid", resid).orderBy("createtime",false)
        );
        technicalContractList.forEach(l -> {
            if (l.getCooperationmodel() != null) {
                List<Typeentry> typeentryList = typeentryMapper.selectList(
                        new EntityWrapper<Typeentry>().eq("itemvalue",l.getCooperationmodel())
                );
                if (CollectionUtils.isNotEmpty(typeentryList)) {
                    l.setBy3(typeentryList.get(0).getItemkey());
                }
            }
            if (l.getBuyorgid() != null) {
                OrganizationInfo info = organizationInfoMapper.selectById(l.getBuyorgid());
                if (info != null) {
                    l.setBy1(info.getName());
                }
            }
            l.setBy2(l.getSellorgname());
        });
        demandRewardDetailModel.setTechnicalContractList(technicalContractList);
        return demandRewardDetailModel;
    }






    /**
     * The outcome value sets the refuse reason: 0 stores "", 1 stores null, and any other value
     * stores the given refusereason.
     */
    public DemandReward demandRewardSubmit(long demandId, int value, String refusereason,String rewardmoney) {
        DemandReward demandReward = demandRewardMapper.selectById(demandId);
        demandReward.setDemandstatus(value);
        demandReward.setRefusereason(value == 0 ? "" : value == 1 ? null : refusereason);
        // 取 Date.toString() 的最后一段作为年份
        String dateStr = new Date().toString();
        String[] splitArr = dateStr.split("\\s+");
        String year = splitArr[splitArr.length - 1];
        demandReward.setYear(year);
        // The submitted rewardmoney overrides the stored one only when researchCostId is -1 and an
        // automatic amount already exists.
        if (demandReward.getResearchCostId() == -1 && StringUtils.isNotEmpty(demandReward.getAutorewardmoney())) {
           demandReward.setRewardmoney(rewardmoney);
        }
        demandRewardMapper.updateById(demandReward);
        sysUsersInfoService.saveTrackLog("demandRewardSubmit", "审核技术需求类奖励/技术需求合作类奖励", 0,0,demandReward.getCreator(),
                demandReward.getNode(),String.valueOf(demandReward.getResid()),"",0);
        return demandReward;
    }





    /**
     * The reward update and the picture delete and relink run in one transaction. When
     * needInsertDBFlag is true, the pending uploads are attached to the reward. Otherwise the
     * reward's existing pictures are returned.
     */
    @Transactional
    public DemandRewardDetailModel getTechnicalAward(long userid, long resid, String node,boolean needInsertDBFlag, String orguser,String orgtel,String restype){
        DemandRewardDetailModel demandRewardDetailModel = new DemandRewardDetailModel();
        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(
                new EntityWrapper<SysUsersInfo>().eq("userid",userid).eq("usercomefrom",node)
        );
        // Expects at least one SysUsersInfo for this user and node. get(0) throws
        // IndexOutOfBoundsException on an empty list.
        demandRewardDetailModel.setSysUsersInfo(sysUsersInfoList.get(0));
        SysUsers sysUsers = sysUsersMapper.selectById(userid);
        demandRewardDetailModel.setSysUsers(sysUsers);

        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
        // The task is found by matching projectname to the resource title, with no node filter.
        // The first match wins.
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(
                new EntityWrapper<SysUsersTaskInfo>().eq("projectname", resourcelibrary.getTitle())
        );
        demandRewardDetailModel.setSysUsersTaskInfo(sysUsersTaskInfoList.get(0));
        demandRewardDetailModel.setResourcelibrary(resourcelibrary);
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(resourcelibrary.getOid());
        demandRewardDetailModel.setOrgName(organizationInfo.getName());
        if (CollectionUtils.isNotEmpty(sysUsersTaskInfoList)) {
            long taskId = sysUsersTaskInfoList.get(0).getId();
            List<CompanyAbutLk> companyAbutLkList = companyAbutLkMapper.selectList(
                    new EntityWrapper<CompanyAbutLk>().eq("taskid", taskId).eq("creator", userid)
            );

            companyAbutLkList.forEach(l -> {
                List<SystemPicture> systemPictureList1 = systemPictureMapper.selectList(
                        new EntityWrapper<SystemPicture>().eq("moduleid",30109).eq("infoid",l.getId())
                );
                if (CollectionUtils.isNotEmpty(systemPictureList1)) {
                    l.setPhotoList(systemPictureList1);
                }
            });

            demandRewardDetailModel.setCompanyAbutLkList(companyAbutLkList);
        }

        List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(
                new EntityWrapper<TechnicalContract>().eq("resid",resid).eq("creator",userid)
        );
        if (CollectionUtils.isNotEmpty(technicalContractList)) {
            // Only the first picture of module 30133 is kept per contract.
            technicalContractList.forEach(l -> {
                List<SystemPicture> systemPictureList1 = systemPictureMapper.selectList(
                        new EntityWrapper<SystemPicture>().eq("moduleid",30133).eq("infoid",l.getId())
                );
                if (CollectionUtils.isNotEmpty(systemPictureList1)) {
                    l.setPhoto(systemPictureList1.get(0));
                }
            });
            demandRewardDetailModel.setTechnicalContractList(technicalContractList);
        }

        Resourcelibrary resource = demandRewardDetailModel.getResourcelibrary();
        DemandReward demandReward = new  DemandReward();
        List<DemandReward> demandRewardList = new ArrayList<DemandReward>();
        if(!needInsertDBFlag){
             demandRewardList = demandRewardMapper.selectList(
                    new EntityWrapper<DemandReward>().eq("resid",resource.getId()).eq("creator",userid).eq("restype",restype)
            );
        }else {
             demandRewardList = demandRewardMapper.selectList(
                    new EntityWrapper<DemandReward>().eq("resid",resource.getId()).eq("creator",userid).eq("restype",restype)
            );
        }
        if (CollectionUtils.isNotEmpty(demandRewardList)) {
            demandReward = demandRewardList.get(0);
        }


        if(needInsertDBFlag){
            // "0" from the caller means "no value" and is stored as an empty string.
            demandReward.setOrguser("0".equals(orguser) ? "" : orguser);
            demandReward.setOrgtel("0".equals(orgtel) ? "" : orgtel);

        }


        // Submitting always resets the status to 0, whatever status the reward had before.
        if (needInsertDBFlag) {
            demandReward.setDemandstatus(0);
        }

        // 取 Date.toString() 的最后一段作为年份
        String dateStr = new Date().toString();
        String[] splitArr = dateStr.split("\\s+");
        String year = splitArr[splitArr.length - 1];
        demandReward.setYear(year);
        demandReward.setNode(node);
        demandRewardMapper.updateById(demandReward);
        if (needInsertDBFlag) {
            // The lambda below needs an effectively final reference, and demandReward is
            // reassigned earlier in the method.
            DemandReward finaldemandReward = demandReward;
            // infoid 为 -1 的图片是尚未关联的上传图片
            List<SystemPicture> systemPictureList = systemPictureMapper.selectList(
                    new EntityWrapper<SystemPicture>().eq("moduleid", 30132).eq("infoid", -1)
            );
            if(StringUtils.isEmpty(String.valueOf(demandReward.getId()))){
                throw new RuntimeException("此处业务逻辑有问题!");
            }
            // Clears every picture already linked to this reward id, whatever its moduleid, before
            // the pending 30132 uploads are attached. Reversing the order would delete the
            // pictures just attached.
            systemPictureMapper.delete( new EntityWrapper<SystemPicture>().eq("infoid", finaldemandReward.getId()));
            if (CollectionUtils.isNotEmpty(systemPictureList)) {
                systemPictureList.forEach(l -> {
                    l.setInfoid(finaldemandReward.getId());
                    systemPictureMapper.updateById(l);
                });
            }
        }else {
            List<SystemPicture> systemPictureList = systemPictureMapper.selectList(
                    new EntityWrapper<SystemPicture>().eq("moduleid", 30132).eq("infoid", demandReward.getId())
            );
            demandRewardDetailModel.setSystemPictureList(systemPictureList);
        }

        demandRewardDetailModel.setDemandReward(demandReward);
        sysUsersInfoService.saveTrackLog("getTechnicalAward","申请技术需求奖励",6,0,demandReward.getCreator(),
                demandRewardDetailModel.getSysUsersTaskInfo().getNode(),String.valueOf(demandReward.getResid()),"",1);
        return demandRewardDetailModel;
    }



}
