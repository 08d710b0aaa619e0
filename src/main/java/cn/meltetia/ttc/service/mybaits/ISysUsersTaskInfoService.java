/*
 * Declares, on top of the inherited MyBatis-Plus CRUD over SysUsersTaskInfo, operations whose
 * results reach well past that entity: rewards, permission checks, technical contracts, pictures,
 * policy settings, organisation statistics and chart data, an Excel workbook, zip output and
 * research-cost writing. The node that scopes many of the calls is typed long in some methods,
 * Long in others and String in the rest, so a caller converts it to match each signature.
 */
package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.PolicySetting;
import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.organization.BarValueModel;
import cn.meltetia.ttc.model.organization.CategoryTalentModel;
import cn.meltetia.ttc.model.organization.OrgNamePathModel;
import cn.meltetia.ttc.model.organization.StatisticalCenterModel;
import cn.meltetia.ttc.model.researchcost.ExportResearchCostParam;
import cn.meltetia.ttc.model.researchcost.PicParam;
import cn.meltetia.ttc.model.researchcost.SelStatus;
import cn.meltetia.ttc.model.resource.QuarterlyTimeIndicatorsModel;

import com.baomidou.mybatisplus.service.IService;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.IOException;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Service over SysUsersTaskInfo (MyBatis-Plus IService), implemented by SysUsersTaskInfoServiceImpl.
 */
public interface ISysUsersTaskInfoService extends IService<SysUsersTaskInfo> {
    List<DemandReward> policyRewardList(long userid, long node);

    /**
     * restType and demandType are boxed Integer, so unlike userid and node they accept null; what
     * null means is left to the implementing class.
     */
    List<DemandReward> policyRewardHistoryList(long userid, long node,Integer restType,Integer demandType);

    boolean checkTaskDetailPermission(int permissionValue, long userId, long node);

    boolean getPermissionCheck(long taskId, long userid, long serviceUserId, long node);

    List<TechnicalContract> getTechnical(long creator, long resid);

    boolean isSameProjectExist(String projectName,long demandId,long node);

    void saveSetting(RequestModel requestModel);

    List<PolicyInfo> getPayCashList();

    List<SystemPicture> getTechnicalContractList(Long technicalcontractid);

    List<PolicySetting> getSettingList(Long id);

    List<OrgNamePathModel> sendAnalysisToDB(RequestModel requestModel);

    List<OrgStatsCode> getAnalysisIndex(Long node);

    List<String> getAnalysisTime(Long node,Long year, List<String> dataparmcodeList);

    List<String> getAnalysisYear(Long node,List<String> dataparmcodeList);

    List<String> getOrgListByOrgType(List<String> orgnamelist, List<String> orgtypelist, String node);

    /**
     * HSSFWorkbook is Apache POI's in-memory workbook for the binary .xls format, so the caller
     * gets an object, not bytes, and writes it to a stream itself to deliver a file.
     */
    HSSFWorkbook downloadExcel(QuarterlyTimeIndicatorsModel timeIndicatorsModel);

    List<OrganizationInfo> getOrgStatsDataList(String node);

    void importOrgInfoToDB(RequestModel requestModel);

    StatisticalCenterModel getStatisticalCenterList(String node, String uid);

    /**
     * The return is a boxed Boolean, so unboxing a null result into boolean would throw
     * NullPointerException.
     */
    Boolean checkNodeOrgIsLeader(String node, String uid);

    List<StatisticalCenter> removeDuplication(List<StatisticalCenter> list);

    /**
     * Like the two chart methods after it, this takes the caller's ResultModel as well as
     * returning its list.
     */
    List<BarValueModel> getBarValue(String node,String restype,String indexname,ResultModel resultModel);

    List<CategoryTalentModel> getBarChartForTalentacademic(String node, String restype, String indexname,ResultModel resultModel);

    List<BarValueModel> getBarChartForIntellecture(String node, String restype, String indexname,ResultModel resultModel);

    List<SystemPicture> getCheckTechnicalResearchPicList(PicParam picParam);

    /**
     * Returns nothing while taking the servlet request and response, so whatever it produces can
     * reach the client only through the response.
     */
    void getSubsidiesByZip(List<String> urls, HttpServletRequest request, HttpServletResponse response);

    /**
     * IOException is checked, so each caller must catch or declare it; no other method of this
     * interface declares a checked exception.
     */
    ResultModel exportResearchCostByStatus(ExportResearchCostParam exportResearchCostParam) throws IOException;

    List<SelStatus> getResearchCostStatus();

    String writeResearchCost();

    ResultModel updateWriteResearchCost(String param);

    /**
     * Returns void, so any result can reach the caller only through the objects it is handed: the
     * list, the StatisticalCenter or the ResultModel.
     */
    void statisticalTime(List<BarValueModel> barValueModelList, String editInfo, StatisticalCenter statisticalCenter, String node, ResultModel resultModel);
}
