package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.CompanyPatentInfoMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.UnionOrgLkMapper;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourceIndexModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.model.user.DemandRewardDetailModel;
import cn.meltetia.ttc.service.IResourceService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements IResourceService {

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;
    @Autowired
    private SystemPictureMapper systemPictureMapper;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private CompanyAbutLkMapper companyAbutLkMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private InfoPageServiceImpl infoPageService;
    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;
    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;
    @Autowired
    private DemandRewardMapper demandRewardMapper;
    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    @Autowired
    private UnionOrgLkMapper unionOrgLkMapper;
    @Autowired
    private PageSettingMapper pageSettingMapper;
    @Autowired
    private CompanyPatentInfoMapper companyPatentInfoMapper;


    @Override
    public DemandRewardDetailModel getDemandRewardDetail(long resid, long userid, boolean insertDBFlag, String orguser, String orgtel, long node) {
        DemandRewardDetailModel demandRewardDetailModel = new DemandRewardDetailModel();
        SysUsers sysUsers = sysUsersMapper.selectById(userid);
        demandRewardDetailModel.setSysUsers(sysUsers);

        //设备资源详情
        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
        demandRewardDetailModel.setResourcelibrary(resourcelibrary);

        //当前设备需求标题和系统项目任务中projectname相同
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(resourcelibrary.getOid());
        demandRewardDetailModel.setOrgName(organizationInfo.getName());
        // Tasks are linked to the resource only by the task projectname equalling the resource
        // title, and the first match wins.
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
                .eq("projectname", resourcelibrary.getTitle()));

        if (CollectionUtils.isNotEmpty(sysUsersTaskInfoList)){
            demandRewardDetailModel.setSysUsersTaskInfo(sysUsersTaskInfoList.get(0));
            long taskId = sysUsersTaskInfoList.get(0).getId();

            // Only link rows for the first task that were created by this user are returned. The
            // list may be empty.
            List<CompanyAbutLk> companyAbutLkList = companyAbutLkMapper.selectList(new EntityWrapper<CompanyAbutLk>()
                    .eq("taskid", taskId)
                    .eq("creator", userid));
            //设置对接详情的附件
            companyAbutLkList.forEach(l->{
                List<SystemPicture> systemPictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>()
                        .eq("moduleid", 30109)
                        .eq("infoid", l.getId()));
                // photoList is left untouched when a link row has no pictures.
                if (CollectionUtils.isNotEmpty(systemPictureList)){
                    l.setPhotoList(systemPictureList);
                }
            });
            demandRewardDetailModel.setCompanyAbutLkList(companyAbutLkList);

        }

        //设置用户申请详情
        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(
                new EntityWrapper<SysUsersInfo>().
                        eq("userid", userid).
                        eq("usercomefrom",node).
                        eq("applytype", 4801));
        // The first matching application row is used. The field stays unset when none match.
        if (CollectionUtils.isNotEmpty(sysUsersInfoList)) {
            demandRewardDetailModel.setSysUsersInfo(sysUsersInfoList.get(0));
        }
        //赋值资源申请表的整体详情
        DemandReward demandReward = new DemandReward();
        // Rewards are matched on the resource's creator, not on the userid argument, and only the
        // first match is used.
        List<DemandReward> demandRewardList = demandRewardMapper.selectList(
                new EntityWrapper<DemandReward>()
                        .eq("resid", resourcelibrary.getId())
                        .eq("restype", 1)
                        .eq("creator", resourcelibrary.getCreator())
        );
        if (CollectionUtils.isNotEmpty(demandRewardList)) {
            demandReward = demandRewardList.get(0);
        }
        // The fields are set on the first reward row matched below, and updateById writes them
        // back by that row's id.
        if (insertDBFlag) {//需要将申请信息写入数据库
            demandReward.setOrguser(orguser);
            demandReward.setOrgtel(orgtel);
            demandReward.setDemandstatus(0);
            // Date.toString() always ends with the four-digit year, so the last
            // whitespace-separated token is the year.
            String dateStr = new Date().toString();
            String[] splitArr = dateStr.split("\\s+");
            String year = splitArr[splitArr.length - 1];
            demandReward.setYear(year);
            demandReward.setNode(String.valueOf(node));
            demandRewardMapper.updateById(demandReward);
        }

        demandRewardDetailModel.setDemandReward(demandReward);
        // The log entry is recorded under the reward's creator and node, which can differ from
        // userid and the node argument.
        sysUsersInfoService.saveTrackLog("getDemandRewardDetail", "申请技术合作类奖励", 6, 0, demandReward.getCreator(), demandReward.getNode(), String.valueOf(demandReward.getResid()), "", 1);
        return demandRewardDetailModel;
    }

    @Override
    public void deleteOrg(long unionorgid, long viceorgid) {
        // This removes every link row that pairs these two organizations, whatever its other
        // columns hold.
        unionOrgLkMapper.delete(new EntityWrapper().eq("unionorg", unionorgid).eq("otherorg", viceorgid));

    }


    @Override
    public OrganizationInfo getOrgByName(String name, String node) {
        List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(name, node);
        if (CollectionUtils.isNotEmpty(organizationInfoList)) {
            return organizationInfoList.get(0);
        }
        // An empty object is returned instead of null when no organization matches, so callers can
        // read fields without a null check.
        return new OrganizationInfo();
    }

    @Override
    public ConinfoClassification getClaid(long moduleid) {
        List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.selectList(
                new EntityWrapper<ConinfoClassification>().eq("moduleid", moduleid)
        );
        if (CollectionUtils.isNotEmpty(coninfoClassificationList)) {
            return coninfoClassificationList.get(0);
        }
        // An empty classification is returned instead of null when the module has none.
        return new ConinfoClassification();
    }

    @Override
    public Resourcelibrary getResDetail(long resid) {
        return resourcelibraryMapper.selectById(resid);
    }

    @Override
    public List<ResourceIndexModel> getExportFieldList(String type, String node) {
        List<ResourceIndexModel> resourceIndexList = new ArrayList<>();
        List<PageSetting> pageSettingList = pageSettingMapper.selectFirstIndexList("1000001", node, type);
        pageSettingList.forEach(page -> {
            // Each first-level entry's children are looked up by that entry's restype and
            // resinnertype.
            List<PageSetting> secondIndexList = pageSettingMapper.selectSecondIndexList("1000001", node, type, page.getRestype(), page.getResinnertype());

            ResourceIndexModel resIndexModel = new ResourceIndexModel();
            resIndexModel.setFirstPageSetting(page);
            List<PageSetting> secondIndexBackupList = new ArrayList<>();
            secondIndexList.forEach(secondIndex -> {//选取二级索引的可用集合
                // Only second-level entries with isenabled equal to 1 are exported.
                if (secondIndex.getIsenabled() == 1) {
                    secondIndexBackupList.add(secondIndex);
                }
            });
            resIndexModel.setSecondPageSettingList(secondIndexBackupList);

            resourceIndexList.add(resIndexModel);
        });

        return resourceIndexList;
    }


    @Data
    @AllArgsConstructor
    class CompanyPatentInfoClass extends Thread{

        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            //查询资源所属企业的可用专利信息
            List<CompanyPatentInfo> patentInfos = companyPatentInfoMapper.selectList(
                    new EntityWrapper<CompanyPatentInfo>().eq("companyid", resourcelibrary.getOid()).eq("isenabled", 1)
            );
            // When the company has no enabled patents, no section is added to the page.
            if (patentInfos != null && patentInfos.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                // One section is built, and the units of all patents are merged into it.
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyPatentInfo.class, node, pagecode, pagetype, 0);
                for (CompanyPatentInfo i : patentInfos) {
                    // This call fills i's InfoSectionModel, and the next two lines read from it.
                    commonService.getObjectAuthorityShowCode(i, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    // typecodemap is replaced by the merged map, so callers should read it only
                    // after run() finishes.
                    typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                // This appends to the pageModel passed in, so the caller sees the section through
                // its own reference.
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==专利信息==");
        }
    }
}
