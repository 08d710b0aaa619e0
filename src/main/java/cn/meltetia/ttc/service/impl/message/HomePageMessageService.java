/*
 * Reduces a company resource record to a common helper holding its creator, creation time and
 * connection id. getSpecificResource tests the given object against fourteen company entity types
 * in a fixed order. The first matching branch casts the object, copies those three values into a
 * fresh ResourceHelper and returns it. Any other type, or null, yields null. The class also holds
 * autowired mappers for messages, connections, resources and pages, plus the user service, and
 * declares insert methods that take the request model together with the record involved.
 */
package cn.meltetia.ttc.service.impl.message;

import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.CompanyAbutmentStatus;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.datatools.task.SysUsersTaskRecordModel;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HomePageMessageService {

    @Autowired
    private SysMessageMapper sysMessageMapper;

    @Autowired
    private UserServiceImpl userService;

    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private SysPageMapper sysPageMapper;

    public void insertMessageToDB(RequestModel requestModel, ConnectioninfoModel connectioninfoModel) {

    }

    /**
     * Common creator, creation time and connection id of a company resource record.
     */
    @Data
    class ResourceHelper {
        /**
         * Copied from the source record's getCreator, so it is null whenever the source has no
         * creator set.
         */
        private Long creator;
        /**
         * Holds whatever the source's getCreatetime returns, with no conversion or defaulting.
         */
        private Date createtime;
        /**
         * Connection id taken from the source record's getConnid; as with the other fields, a null
         * on the source stays null here.
         */
        private Long connid;

    }

    /**
     * Copies creator, createtime and connid from a known company resource record;
     * returns null for any other type.
     */
    public ResourceHelper getSpecificResource(Object object){

        // null fails every instanceof test and falls through to the final return, so a null
        // argument gives null instead of an exception. ResourceHelper is a non-static inner class,
        // so it can only be built inside an instance of this service, as each branch does. For
        // example, a CompanyLabLk with creator 7 and connid 12 reaches the CompanyLabLk branch and
        // comes back as a helper with creator 7, connid 12 and the same createtime value.
        if(object instanceof CompanyDeclareprojectLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            // The cast cannot fail here because the instanceof check just above has passed. The
            // same holds for every branch below.
            CompanyDeclareprojectLk obj = (CompanyDeclareprojectLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            // Each branch builds its own helper, so two calls never share one result object.
            return resourceHelper;
        }else if(object instanceof CompanyYearMultipleoptionsLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyYearMultipleoptionsLk obj = (CompanyYearMultipleoptionsLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyHighleveltalentsLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyHighleveltalentsLk obj = (CompanyHighleveltalentsLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyHignendproductLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyHignendproductLk obj = (CompanyHignendproductLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyIurLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyIurLk obj = (CompanyIurLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyProductLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyProductLk obj = (CompanyProductLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyTechrequirementLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyTechrequirementLk obj = (CompanyTechrequirementLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyIntellectualpropertyLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyIntellectualpropertyLk obj = (CompanyIntellectualpropertyLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyStaffInfo){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyStaffInfo obj = (CompanyStaffInfo) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyResearchfindingLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyResearchfindingLk obj = (CompanyResearchfindingLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanySpecialtyLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanySpecialtyLk obj = (CompanySpecialtyLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyLabLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyLabLk obj = (CompanyLabLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyProjectLk){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyProjectLk obj = (CompanyProjectLk) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }else if(object instanceof CompanyAbutmentStatus){
            ResourceHelper resourceHelper =  new ResourceHelper();

            CompanyAbutmentStatus obj = (CompanyAbutmentStatus) object;

            resourceHelper.setCreator(obj.getCreator());

            resourceHelper.setCreatetime(obj.getCreatetime());

            resourceHelper.setConnid(obj.getConnid());

            return resourceHelper;
        }

        // Reached for null and for any type not listed above, so callers must check the result
        // before reading creator, createtime or connid from it.
        return null;
    }

    /**
     * resourceModelList is a raw List, so nothing in this signature limits which element types a
     * caller may pass.
     */
    public void insertOtherResourceToDB(RequestModel requestModel, List resourceModelList) {

    }

    public void insertPublishTaskToDB(RequestModel requestModel, SysUsersTaskInfo usersTaskInfo) {

    }

    public void insertReceiveTaskToDB(RequestModel requestModel, SysUsersTaskRecordModel taskRecord) {

    }

    public void insertAbutToDB(RequestModel requestModel, CompanyAbutLk companyAbutLk) {

    }

}
