/*
 * Declares resource lookups scoped by a node: resource and organization detail pages,
 * classification lookups by node or module id, demand reward details, deleting an organization,
 * finding one by name, and export field lists.
 */
package cn.meltetia.ttc.service;

import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.ResourceIndexModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.model.user.DemandRewardDetailModel;

import java.util.List;
import java.util.Map;

public interface IResourceService {
    /**
     * pagecode and innertype are boxed Integers, so they may arrive as null.
     */
    public InfoPageModel getResourceDetail(long resourceid,long userid,String node,Integer pagecode,Integer innertype);

    public NodeClassificationLk getClaidByNode(String node);

    /**
     * Takes an existing page model and a map from integer type codes to authority setup lists. The
     * trailing Long varargs oid may be left out entirely, and the method then receives an empty
     * array.
     */
    public InfoPageModel getAllResourceDetail(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer,List<AuthoritySetupModel>> typecodemap, long userid, String node,Integer pagecode, Integer innertype, boolean isUseThreadFlag, Long... oid);

    /**
     * Takes the same parameters as getAllResourceDetail, except that a pagetype integer stands
     * where innertype is.
     */
    public InfoPageModel getOrgResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid);

    /**
     * Here node is a long, while the other methods in this interface take it as a String.
     */
    public DemandRewardDetailModel getDemandRewardDetail(long resid, long userid, boolean insertDBFlag, String orguser, String orgtel, long node);

    public void deleteOrg(long unionorgid, long viceorgid);

    public OrganizationInfo getOrgByName(String name, String node);

    public ConinfoClassification getClaid(long moduleid);

    public Resourcelibrary getResDetail(long resid);

    public List<ResourceIndexModel> getExportFieldList(String type, String node);
}
