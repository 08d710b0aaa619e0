package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.CompanyLabLkMapper;
import cn.meltetia.ttc.dao.CompanyProjectLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.CompanySpecialtyLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.HistoryRecordMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.HistoryRecord;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.SysUsersTaskInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {
    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;
    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;
    @Autowired
    private CompanySpecialtyLkMapper companySpecialtyLkMapper;
    @Autowired
    private CompanyLabLkMapper companyLabLkMapper;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ResDtLkMapper resDtLkMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;
    @Autowired
    private CompanyProjectLkMapper companyProjectLkMapper;
    @Autowired
    private TypeentryMapper typeentryMapper;
    @Autowired
    private HistoryRecordMapper historyRecordMapper;
    @Autowired
    private CompanyAbutLkMapper companyAbutLkMapper;
    @Autowired
    private SysUsersTaskInfoServiceImpl sysUsersTaskInfoService;

    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;
    @Autowired
    private SysUsersTaskRecordMapper sysUsersTaskRecordMapper;
    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    @Autowired
    private DemandRewardMapper demandRewardMapper;
    @Autowired
    private CompanyStaffInfoMapper companyStaffInfoMapper;

    @Autowired
    private TrackLogMapper trackLogMapper;

    /**
     * 插入对接企业
     */
    public CompanyAbutLk insertOrUpdate(CompanyAbutLk table, String taskTitle, String node) {
        SysUsersTaskInfo st = new SysUsersTaskInfo();
        if (StringUtils.isNotEmpty(table.getTitle())) {
            if (table.getId() == null || table.getId() == 0) {// 新增历史对接记录
                table.setLinktype(getTypecode(table.getConnid()));
                //插入任务记录
                Long taskid = table.getTaskid();
                if (null != taskid) {
                    SysUsersTaskRecord stu = new SysUsersTaskRecord();
                    stu.setLinktype(30094);
                    stu.setTaskid(taskid);
                    stu.setTitle(table.getTitle());
                    stu.setContent(table.getContent());
                    stu.setAction(Constant.USERS_TASKACTION_5322);
                    stu.setTaskstatus(sysUsersTaskInfoService.getTaskstatusFromRecord(stu));
                    stu.setRemark(table.getRemark());
                    stu.setIssys(1);
                    stu.setCreator(table.getCreator());
                    stu.setUpdater(table.getCreator());
                    sysUsersTaskRecordMapper.insert(stu);
                    table.setOtherid(stu.getId());
                    //查该任务信息
                    st = sysUsersTaskInfoMapper.selectById(taskid);
                    //任务不存在时按任务名称查找
                    if (st == null) {
                        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>().eq("projectname", taskTitle));
                        if (CollectionUtils.isNotEmpty(sysUsersTaskInfoList)) {
                            st = sysUsersTaskInfoList.get(0);
                            if (table.getTaskid() == 0L) {
                                table.setTaskid(st.getId());
                            }
                        }
                    }

                    if (st != null && st.getCreator() != stu.getCreator()) {
                        //todo 暂时不处理逻辑
                    }
                } else {
                    table.setOtherid(table.getTaskid());
                }
                table.setCreator(table.getCreator());
                table.setUpdater(table.getCreator());
                companyAbutLkMapper.insert(table);
                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companyAbutLkMapper.updateById(table);
            }
            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        //匹配技术需求悬赏
        if (st != null && st.getCreator() != null
                && st.getCreator().longValue() == table.getCreator().longValue() && node.equals("330122000")) {
            List<DemandReward> demandRewardList = companyAbutLkMapper.getDemandRewardByTaskId(table.getTaskid());
            //一个任务只能有一个需求悬赏
            if(CollectionUtils.isEmpty(demandRewardList)){
                List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", st.getProjectname()).eq("comefrom", node));
                DemandReward demandReward = new DemandReward();
                demandReward.setResid(resourcelibraryList != null && resourcelibraryList.size() > 0 ? resourcelibraryList.get(0).getId().longValue() : 0L);
                demandReward.setNode(node);
                demandReward.setRestype(1);
                List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>().eq("userid", st.getCreator()));
                demandReward.setUsername(sysUsersInfoList.size() != 0 ? sysUsersInfoList.get(0).getApplyname() : "");
                demandReward.setOrgid(table.getCompanyid());
                demandReward.setDemandname(st.getProjectname());
                demandReward.setDemandcontent(st.getTaskintroduction());
                demandReward.setDemandstatus(-4);
                demandReward.setCreator(st.getCreator());
                List<DemandReward> list = demandRewardMapper.selectList(new EntityWrapper<DemandReward>().eq("demandname", demandReward.getDemandname())
                        .eq("orgid", demandReward.getOrgid()).eq("node", demandReward.getNode()).eq("demandstatus", demandReward.getDemandstatus()));
                if (CollectionUtils.isEmpty(list)) {
                    // Date.toString() 的最后一段为年份
                    String dateStr = new Date().toString();
                    String[] splitArr = dateStr.split("\\s+");
                    String year = splitArr[splitArr.length - 1];
                    demandReward.setYear(year);
                    demandRewardMapper.insert(demandReward);
                }
            }
        }
        //增加对接日志
        TrackLog tracklog = new TrackLog();
        tracklog.setTracktype(6);//6表示对接
        tracklog.setMethodname("insertOrUpdate");
        tracklog.setUrl("提交对接录入");
        tracklog.setIp(Util.IP);
        tracklog.setMac(Util.MAC);
        tracklog.setUserid(table.getCreator());
        tracklog.setUsercomefrom(node);
        Set<Resourcelibrary> libraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(table.getConnid()));
        if (libraryList.size() > 0) {
            tracklog.setTargetid(String.valueOf(libraryList.iterator().next().getId()));
        }
        tracklog.setTarcomefrom("");

        trackLogMapper.insert(tracklog);
        return table;
    }

    /**
     * 插入历史对接记录
     */
    public HistoryRecord insertOrUpdate(HistoryRecord table) {
        Date date = new Date();
        if (table.getId() == null || table.getId() == 0) {
            Typeentry typeentry = typeentryMapper.selectOne(new Typeentry().setTcname("history_record"));
            table.setLinktype(typeentry.getItemvalue());

            if (table.getTestIsexecute() != 0) {
                table.setTestExecutetime(Util.dateFormat2(date));
            }
            if (table.getOfficialIsexecute() != 0) {
                table.setOfficialExecutetime(Util.dateFormat2(date));
            }
            SystemPicture picture = Util.fromJson(table.getImages(), SystemPicture.class);
            table.setFileAddress(picture.getPhotoName());
            historyRecordMapper.insert(table);
        } else {
            if (table.getTestIsexecute() != 0 && table.getTestExecutetime() == null) {
                table.setTestExecutetime(Util.dateFormat2(date));
            }else if(table.getTestIsexecute() != 1 && table.getTestExecutetime() != null){
                table.setTestExecutetime(null);
            }
            if (table.getOfficialIsexecute() != 0 && table.getOfficialExecutetime() == null) {
                table.setOfficialExecutetime(Util.dateFormat2(date));
            } else if(table.getOfficialIsexecute() != 1 && table.getOfficialExecutetime() != null){
                table.setOfficialExecutetime(null);
            }
            historyRecordMapper.updateById(table);
        }

        if (table.getImages() != null && !table.getImages().equals("")) {
            System.out.println(table.getImages() + table.getCreator());
            upsertSystemPicture2(table.getImages(), table.getTablename(),
                    table.getCreator().intValue(), table.getId().intValue());// 添加到元数据附件名表
        }

        return table;
    }

    /**
     * 插入企业人员信息
     */
    public CompanyStaffInfo insertOrUpdate(CompanyStaffInfo table, long userid) {
        if (StringUtils.isNotEmpty(table.getOrgname())) {
            if (table.getId() == null || table.getId() == 0) {
                table.setLinktype(getTypecode(table.getConnid()));
                companyStaffInfoMapper.insert(table);
                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                CompanyStaffInfo st = companyStaffInfoMapper.selectById(table.getId());
                if (st.getCreator().longValue() == userid || (st.getLinktype() == 30030 && sysUsersInfoService.judgeUserInOrg(userid, st.getCompanyid()))) {
                    companyStaffInfoMapper.updateById(table);
                }
            }
            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }

    /**
     * 插入研发成果
     */
    public CompanyResearchfindingLk insertOrUpdate(CompanyResearchfindingLk table, String node) {
        if (StringUtils.isNotEmpty(table.getResearchfindingname())) {
            String claid = getClaid(node, table.getCreator());
            if (table.getId() == null || table.getId() == 0) {
                table.setLinktype(getTypecode(table.getConnid()));
                companyResearchfindingLkMapper.insert(table);
                //成果的自定义标签
                insertUserDefinedLabel(Long.valueOf(node), table.getLinktype(), Long.valueOf(table.getConnid()), table.getAchievementlabelname());
                //成果的内容标签
                insertContentLabel(Long.valueOf(node), table.getLinktype(), Long.valueOf(table.getConnid()), table.getResearchdetail());

                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(table, claid, node, false);
                //资源库的自定义标签
                insertUserDefinedLabel(node, resourcelibrary.getId(), table.getAchievementlabelname());
                //资源库的内容标签
                insertContentLabel(node, resourcelibrary.getId(), table.getResearchdetail());

                if (table.getConnid() != 0) {
                    ConnOrgLk connOrgLk = new ConnOrgLk();
                    connOrgLk.setConnid(table.getConnid());
                    connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                    if (connOrgLk != null) {
                        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(
                                Constant.TYPEENTRY_REMARK_TABLECODE, table.getTablename());
                        ResDtLk resDtLk = new ResDtLk();
                        resDtLk.setResid(resourcelibrary.getId());
                        resDtLk.setConnid(table.getConnid());
                        resDtLk.setCreator(table.getCreator());
                        resDtLk.setUpdater(table.getUpdater());
                        resDtLk.setLinkid(table.getId());
                        resDtLk.setLinkcode(typeentry.getItemvalue());
                        resDtLkMapper.insert(resDtLk);
                    }
                }
                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companyResearchfindingLkMapper.updateById(table);
                //成果的智能标签
                updateIntelligentLabel(Long.valueOf(node), Integer.valueOf(String.valueOf(table.getLinktype())), Integer.valueOf(String.valueOf(table.getConnid())), table.getDomain(), table.getAchievementlabelname());
                //成果的自定义标签
                updateUserDefinedLabel(Long.valueOf(node), table.getLinktype(), table.getConnid(), table.getAchievementlabelname());
                //成果的内容标签
                updateContentLabel(Long.valueOf(node), table.getLinktype(), table.getConnid(), table.getResearchdetail());
            }
            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }


    /**
     * 插入行业研究
     */
    public CompanySpecialtyLk insertOrUpdate(CompanySpecialtyLk table, String node) {
        if (StringUtils.isNotEmpty(table.getSpecialtyname())) {
            if (table.getId() == null || table.getId() == 0) {
                table.setLinktype(getTypecode(table.getConnid()));
                companySpecialtyLkMapper.insert(table);

                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companySpecialtyLkMapper.updateById(table);
            }
            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }


    /**
     * 插入重点实验室
     */
    public CompanyLabLk insertOrUpdate(CompanyLabLk table, String node) {
        if (StringUtils.isNotEmpty(table.getUnivName()) && StringUtils.isNotEmpty(table.getLabName())) {
            if (table.getId() == null || table.getId() == 0) {
                table.setLinktype(getTypecode(table.getConnid()));
                companyLabLkMapper.insert(table);

                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companyLabLkMapper.updateById(table);
            }

            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }


    /**
     * 插入企业立项信息
     */
    public CompanyProjectLk insertOrUpdate(CompanyProjectLk table, String node) {
        if (StringUtils.isNotEmpty(table.getProjectname())) {
            String claid = getClaid(node, table.getCreator());
            if (table.getId() == null || table.getId() == 0) {
                companyProjectLkMapper.insert(table);
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(table, claid, node);
                if (table.getConnid() != 0) {
                    ConnOrgLk connOrgLk = new ConnOrgLk();
                    connOrgLk.setConnid(table.getConnid());
                    connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                    if (connOrgLk != null) {
                        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(
                                Constant.TYPEENTRY_REMARK_TABLECODE, table.getTablename());
                        ResDtLk resDtLk = new ResDtLk();
                        resDtLk.setResid(resourcelibrary.getId());
                        resDtLk.setConnid(table.getConnid());
                        resDtLk.setCreator(table.getCreator());
                        resDtLk.setUpdater(table.getUpdater());
                        resDtLk.setLinkid(table.getId());
                        resDtLk.setLinkcode(typeentry.getItemvalue());

                        resDtLkMapper.insert(resDtLk);
                    }
                }
                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companyProjectLkMapper.updateById(table);
            }

            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }

}
