/*
 * Page model for one resource: it extends a Resourcelibrary record with the sections, pages,
 * comments, user and organization details, display names and company link lists that a resource
 * page shows. Lombok @Data generates the accessors, toString, equals and hashCode. Because
 * callSuper is false, equality compares only the fields declared here, so two models that differ
 * only in inherited Resourcelibrary fields count as equal. For the boolean flags, Lombok drops the
 * "is" prefix, giving isFavour() and setFavour(). The class has no logic: callers fill the fields,
 * and any left unset stay null, or false for the booleans.
 */
package cn.meltetia.ttc.model.information;

import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.InfoComment;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.CommonModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p>
 * 资源页面实体
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ResourcePageModel extends Resourcelibrary {

    /**信息模块*/
    private List<InfoSectionModel> sectionList;
    /**信息页面*/
    private List<InfoPageModel> infoPageList;
    /**信息页面评论*/
    private List<InfoCommentModel> infoCommentModelList;

    /**
     * Common data shared by pages; null until a caller sets it.
     */
    private CommonModel commonModel;

    /**是否收藏*/
    private boolean isFavour;
    /**是否关注*/
    private boolean isFocus;
    /**是否点赞*/
    private boolean isCollect;

    /**
     * Raw InfoComment entities, kept apart from the InfoCommentModel list above; neither list is
     * derived from the other here.
     */
    private List<InfoComment> commentList;

    private List<ConnectioninfoModel> connectioninfoModelList;

    private UserModel userModel;

    /**
     * Display name strings (this and the next four) are set on their own and are not derived from
     * the inherited fields.
     */
    private String cooperationname;

    private String proficiencyname;

    private String categoryname;

    private String academicdegreename;

    private String positionaltitlesname;

    private OrganizationInfo organizationInfo;

    /**产品信息*/
    private List<CompanyProductLk> productLkList;

    /**高端产品*/
    private List<CompanyHignendproductLk> hignendproductLkList;

    /**技术需求*/
    private List<CompanyTechrequirementLk> techrequirementLkList;

    /**工程中心信息*/
    private List<CompanyYearMultipleoptionsLk> projectCenterInfoList;
    /**研发情况*/
    private List<CompanyYearMultipleoptionsLk> researchInfoList;
    /**
     * Has the same element type as the neighbouring year lists, so only the field that holds a
     * list tells them apart.
     */
    private List<CompanyYearMultipleoptionsLk> realInfoList;
    /**重点项目信息*/
    private List<CompanyYearMultipleoptionsLk> importantProjectList;


    /**申报项目信息*/
    private List<CompanyDeclareprojectLk> declareprojectLkList;

    /**
     * CompanyIurLk link records; null until set.
     */
    private List<CompanyIurLk> iurLkList;

    /**高层次人才情况*/

    private List<CompanyHighleveltalentsLk> highleveltalentsLkList;

    /**专利情况*/
    private List<CompanyIntellectualpropertyLk> patentInfoList;

    /**科研成果*/
    private List<CompanyResearchfindingLk> researchfindingList;

    /**拥有专长情况*/
    private List<CompanySpecialtyLk> specialtyList;

    /**拥有其他实验室*/
    private List<CompanyLabLk> labList;




}
