/*
 * Extends the MyBatis-Plus IService for OrganizationInfo with lookups that build OrganizationModel
 * views, boolean membership and admin checks, and inspection listings. The node identifier is a
 * String in some calls and a long or Long in others, so callers convert it per method.
 */
package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.model.inspect.InspectDetailModel;
import cn.meltetia.ttc.model.organization.OrganizationModel;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Service over OrganizationInfo (MyBatis-Plus IService), implemented by OrganizationInfoServiceImpl.
 */
public interface IOrganizationInfoService extends IService<OrganizationInfo> {
    OrganizationModel getOrganizationModelByOrgid(Long orgid,long userid,String node,Integer pagecode,Integer innertype);

    /**
     * The declared return type is Object, so callers must check the runtime type before using the
     * result.
     */
    Object getSignOrgOrOrganizationMode(String orgname, long userid, int pagenum, String node, Integer pagecode,Integer innertype,String orgTypeSign);

    List<OrganizationModel> getOrganizationModelByOrgname(String orgname,long userid,int pagenum,String node,Integer pagecode, Integer innertype);

    boolean judgeUserIsAdmin(long userid,long node);

    boolean judgeUserInOrg(long userid,Long oid);

    /**
     * isgetuserlist is a primitive boolean switch, while declaredate is a boxed Integer and may be
     * null.
     */
    List<Connectioninfo> getInspectList(Long userid,String orgname, Long node,String sortKey, String keyfilter,boolean isgetuserlist,Integer declaredate);

    OrganizationInfo getOrgAndLabelInfo(long orgid);

    boolean judgeUserInOrgForTL(Long userid,Long node);

    String getRespectOrgInfo(Long connid);

    /**
     * Returns a raw List, so the signature does not fix the element type, and userid is an Integer
     * here rather than a Long.
     */
    List inspectList(Integer userid, Integer restype, String node, String orgname, String isQualified);

    /**
     * This is the only method here that declares a checked Exception, so every caller must catch
     * or rethrow it.
     */
    InspectDetailModel inspectDetail(Integer id, Integer type, Integer restype) throws Exception;
}
