package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;
import com.baomidou.mybatisplus.plugins.Page;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private UserServiceImpl userService;
    @Autowired
    private SysPageMapper sysPageMapper;
    @Autowired
    private InfoPageServiceImpl infoPageService;

    public ResultModel getHistoryConnectioninfoList(PageModel pageModel, long userid,
                                                    String keyword, long orgid, int funid, String node) {

        ResultModel resultModel = new ResultModel();

        List<ConnectioninfoModel> list = new ArrayList<ConnectioninfoModel>();
        Page<ConnectioninfoModel> page = new Page<ConnectioninfoModel>(pageModel.getStartIndex(), pageModel.getPageSize());

        List<String> nodeList = getNodeSonByNode(node);

        // 获取templateType
        String pagetemplate = infoPageService.getNodePageTempalte(node);
        List<Long> funidlist = getNodeFunlist(pagetemplate, funid);

        // 根据用户id查询
        if (userid != 0) {
            // The keyword is wrapped in % for a LIKE match on both queries; a null keyword becomes
            // the literal text "%null%".
            page.setRecords(this.connectioninfoMapper.getConnectionByOrgidAndUserid(page, orgid, userid, "%" + keyword + "%", funid,nodeList));
            // The total is the size of a second, unpaged run of the same query, so every matching
            // row is loaded to count them.
            page.setTotal(this.connectioninfoMapper.getConnectionByOrgidAndUserid(orgid, userid, "%" + keyword + "%", funid,nodeList).size());
        } else {
            // Only this branch, with no user filter, narrows by funidlist as well as funid.
            page.setRecords(this.connectioninfoMapper.getConnectionByOrgid(page, orgid, "%" + keyword + "%", funid, funidlist,nodeList));
            page.setTotal(this.connectioninfoMapper.getConnectionByOrgidCount(orgid, "%" + keyword + "%", funid, funidlist,nodeList));
        }

        if (page.getTotal() > 0) {
            pageModel.setTotalCount((int) page.getTotal());
            pageModel.setTotalPage((int) page.getPages());
            list = page.getRecords();
            if (list != null && list.size() != 0) {
                // The organization is looked up by the first record's title. Each loop pass
                // overwrites every record, so all records end with the orgtype of the last
                // organization returned.
                String orgname = list.get(0).getTitle();
                List<OrganizationInfo> organizationInfoList = this.organizationInfoMapper.getOrgListByNode(orgname,node);
                for (OrganizationInfo organizationInfo : organizationInfoList) {
                    list.forEach(l -> l.setOrgType(organizationInfo.getOrgtype()));
                }
            }
            // 组装必须字段
            list.forEach(l -> {
                UserModel userModel = this.userService.getUserBaseInfo(l.getCreator());
                l.setUserModel(userModel);
                SysPage sysPage = this.sysPageMapper.selectById(l.getTemplettype());
                // Records whose template has no SysPage get an empty page name.
                l.setPagename(sysPage != null ? sysPage.getPagename() : "");
            });

        }

        // When the total is zero, an empty list is returned and pageModel's counts are left as
        // passed in.
        resultModel.setData(list);
        resultModel.setPage(pageModel);
        return resultModel;
    }

    public ConnectioninfoModel insertOrUpdate(ConnectioninfoModel connectioninfoModel, String node,
                                              long pagecode, ResultModel resultModel) {

        boolean isOrgNameExistFlag = false;

        if(connectioninfoModel.getOrganizationInfo() == null){
            throw new RuntimeException();
        }
        String orgName = connectioninfoModel.getOrganizationInfo().getName();
        Long orgtype = connectioninfoModel.getOrganizationInfo().getOrgtype();

        List<OrganizationInfo> organizationInfoList = this.organizationInfoMapper.getOrgListByNode(orgName,node);

        // 企业组织，检查是否存在同名组织
        if ((orgtype == 10104L || orgtype == 10105L) && CollectionUtils.isNotEmpty(organizationInfoList)) {
            resultModel.setInfo("企业名称已存在");
            isOrgNameExistFlag = true;
        }

        // 名称不重复时才保存
        if (!isOrgNameExistFlag) {
            connectioninfoModel = this.insertOrUpdate( connectioninfoModel, node, pagecode, "");
        }

        // On a duplicate name the input is returned unsaved; only the info message on resultModel
        // signals this.
        return connectioninfoModel;
    }

}
