/*
 * Carries a Connectioninfo record with its related records, link lists and display flags as one
 * serializable object. Lombok @Data generates the accessors, toString, equals and hashCode.
 */
package cn.meltetia.ttc.model.datatools.dataentry;

import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class ConnectioninfoModel extends Connectioninfo implements Serializable {
    private CompanyPatentInfo companyPatentInfo;
    private OrganizationInfo organizationInfo;
    private UserModel userModel;
    private List<CompanyProductLk> productLkList;
    private List<CompanyHignendproductLk> hignendproductLkList;
    private List<CompanyTechrequirementLk> techrequirementLkList;
    /**
     * These four lists share the CompanyYearMultipleoptionsLk element type, so only the field a
     * record is placed in tells them apart.
     */
    private List<CompanyYearMultipleoptionsLk> projectCenterInfoList;
    private List<CompanyYearMultipleoptionsLk> researchInfoList;
    private List<CompanyYearMultipleoptionsLk> realInfoList;
    private List<CompanyYearMultipleoptionsLk> importantProjectList;
    private List<CompanyDeclareprojectLk> declareprojectLkList;
    private List<CompanyIurLk> iurLkList;
    private List<CompanyHighleveltalentsLk> highleveltalentsLkList;
    private List<CompanyIntellectualpropertyLk> patentInfoList;
    private List<CompanyResearchfindingLk> researchfindingList;
    private List<CompanySpecialtyLk> specialtyList;
    private List<CompanyLabLk> labList;
    private Integer isShowVisitContent = 0; //默认设置为0
    private List<SystemPicture> imagelist;
    /**
     * Elements are typed as Object, so readers must cast them.
     */
    private List<Object> organizationInfoList;
    private String rdinstitutiontypename;
    /**
     * For boolean fields named with an is prefix, Lombok drops the prefix: the accessors are
     * isFavour() and setFavour(), and likewise for isFocus and isCollect.
     */
    private boolean isFavour;
    private boolean isFocus;
    private boolean isCollect;
    private String pagename;
    private Long orgType;
    private String category;
    private String contactor;
    private String tel;
    private String orgscale;
}
