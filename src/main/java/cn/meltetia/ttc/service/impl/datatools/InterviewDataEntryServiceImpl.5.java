package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.dao.CategoryMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyHignendproductLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.entity.Category;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.activity.ActivityInfoServiceBakImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Saves interview data-entry records. Each insertOrUpdate treats a null or 0 id as a new row, and
 * a new row also gets its linktype from getTypecode(connid) and default authority rows. When the
 * required name field is empty, nothing is written and the argument comes back as passed in. The
 * one exception is the product record, which still has its linktype changed.
 */
@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    private static final Logger log = LoggerFactory.getLogger(InterviewDataEntryServiceImpl.class);

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;

    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;

    @Autowired
    private CompanyHignendproductLkMapper companyHignendproductLkMapper;

    @Autowired
    private CompanyIurLkMapper companyIurLkMapper;

    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;

    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;

    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ResDtLkMapper resDtLkMapper;

    @Autowired
    private ImgServiceImpl imgService;

    @Autowired
    private CategoryMapper categoryMapper;

    @Autowired
    private ActivityInfoServiceBakImpl activityInfoServiceBak;

    @Override
    public CompanyHighleveltalentsLk insertOrUpdate(CompanyHighleveltalentsLk companyHighleveltalentsLk, String node){
        if (StringUtils.isNotEmpty(companyHighleveltalentsLk.getName())) {

            // 未设置头像时按姓氏生成头像
            if ("320117400".equals(node) && companyHighleveltalentsLk.getPhoto() == null && "8".equals(companyHighleveltalentsLk.getRestype())){
                String str = companyHighleveltalentsLk.getName().trim();

                // The trimmed name must keep at least one character. A name of only spaces passes
                // isNotEmpty, but substring(0,1) then throws on the empty string.
                String surname = str.substring(0,1);
                String logo = imgService.drawPicture(surname,companyHighleveltalentsLk.getRestype());
                System.out.println("-------------------log："+logo);
                companyHighleveltalentsLk.setPhoto(logo);
            }

            // claid is worked out on both paths, but only the insert path below uses it.
            String claid = getClaid(node, companyHighleveltalentsLk.getCreator());
//            新增或更新
            if (companyHighleveltalentsLk.getId() != null && companyHighleveltalentsLk.getId() != 0) {
                companyHighleveltalentsLkMapper.updateById(companyHighleveltalentsLk);
//                标签
                log.info("Long.valueOf(node):{}",Long.valueOf(node));
                log.info("companyHighleveltalentsLk.getLinktype()****:{}",companyHighleveltalentsLk.getLinktype());
                log.info("Integer.valueOf(String.valueOf(companyHighleveltalentsLk.getConnid())):{}",Integer.valueOf(String.valueOf(companyHighleveltalentsLk.getConnid())));
                log.info("String.valueOf(companyHighleveltalentsLk.getAcademicdegree()):{}",String.valueOf(companyHighleveltalentsLk.getAcademicdegree()));
                log.info("companyHighleveltalentsLk.getDomain():{}",companyHighleveltalentsLk.getDomain());
                log.info("companyHighleveltalentsLk.getTalentslabelname():{}",companyHighleveltalentsLk.getTalentslabelname());
                // On update, linktype is taken from the incoming object and not recomputed, and a
                // null linktype is sent as 0. Connid must be non-null and fit an int, or
                // Integer.valueOf("null") throws. A null academicdegree is passed as the text
                // "null".
                updateIntelligentLabel(Long.valueOf(node),
                        null!=companyHighleveltalentsLk.getLinktype() ? Integer.valueOf(String.valueOf(companyHighleveltalentsLk.getLinktype())) : 0,
                        Integer.valueOf(String.valueOf(companyHighleveltalentsLk.getConnid())),String.valueOf(companyHighleveltalentsLk.getAcademicdegree()),companyHighleveltalentsLk.getDomain()
                        ,companyHighleveltalentsLk.getTalentslabelname());
                log.info("Long.valueOf(node):{}",Long.valueOf(node));
                log.info("companyHighleveltalentsLk.getLinktype():{}",companyHighleveltalentsLk.getLinktype());
                log.info("companyHighleveltalentsLk.getConnid():{}",companyHighleveltalentsLk.getConnid());
                log.info("companyHighleveltalentsLk.getTalentslabelname():{}",companyHighleveltalentsLk.getTalentslabelname());
                updateUserDefinedLabel(Long.valueOf(node),companyHighleveltalentsLk.getLinktype(),
                        companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getTalentslabelname());
                log.info("Long.valueOf(node):{}",Long.valueOf(node));
                log.info("companyHighleveltalentsLk.getLinktype():{}",companyHighleveltalentsLk.getLinktype());
                log.info("companyHighleveltalentsLk.getConnid():{}",companyHighleveltalentsLk.getConnid());
                log.info("companyHighleveltalentsLk.getAbout():{}",companyHighleveltalentsLk.getAbout());
                updateContentLabel(Long.valueOf(node),companyHighleveltalentsLk.getLinktype(),companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getAbout());
            }else {
                companyHighleveltalentsLk.setLinktype(getTypecode(companyHighleveltalentsLk.getConnid()));

                ResultModel<Object> objectResultModel = new ResultModel<>();
                // 行业分类
                if (companyHighleveltalentsLk.getDomain() != null){
                    // Domain may hold either a category name or a code. The first match wins and
                    // is stored as name in domain and code in category. With no match, domain
                    // stays as given and category is left unset.
                    List<Category> categories = categoryMapper.selectList(new EntityWrapper<Category>().eq("name", companyHighleveltalentsLk.getDomain()).or().eq("code",companyHighleveltalentsLk.getDomain()));
                    if (categories.size() > 0){
                        companyHighleveltalentsLk.setDomain(categories.get(0).getName());
                        companyHighleveltalentsLk.setCategory(categories.get(0).getCode());
                    }
                }

                // Normalising the domain before the insert means the stored row holds the category
                // name. Later steps read getId() as the new row's id, so the insert must come
                // first.
                companyHighleveltalentsLkMapper.insert(companyHighleveltalentsLk);
//                标签
                insertUserDefinedLabel(Long.valueOf(node),companyHighleveltalentsLk.getLinktype(),companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getTalentslabelname());
                insertContentLabel(Long.valueOf(node),companyHighleveltalentsLk.getLinktype(),companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getAbout());

                // 所属机构为指定类型时增加资源
                if (companyHighleveltalentsLk.getCompanyid() != null && companyHighleveltalentsLk.getCompanyid() != 0){
                    // The organization must exist and have an orgtype. A missing row or null
                    // orgtype throws before any resource is added.
                    OrganizationInfo organizationInfo = organizationInfoMapper.selectById(companyHighleveltalentsLk.getCompanyid());
                    if (organizationInfo.getOrgtype() == 10105 || organizationInfo.getOrgtype() == 10104){
                        // 增加资源
                        Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid,node);

                        // These labels are keyed by node and resource id. They are separate from
                        // the labels keyed by linktype and connid just above.
                        insertIntelligentLabel(node,"academicdegree",resourcelibrary.getId(),String.valueOf(companyHighleveltalentsLk.getAcademicdegree()));
                        insertIntelligentLabel(node,"category",resourcelibrary.getId(),companyHighleveltalentsLk.getDomain());
                        insertUserDefinedLabel(node,resourcelibrary.getId(),companyHighleveltalentsLk.getTalentslabelname());
                        insertContentLabel(node,resourcelibrary.getId(),companyHighleveltalentsLk.getAbout());

                        // Unboxes connid, so it must be non-null. A connid of 0 skips the ResDtLk
                        // link.
                        if (companyHighleveltalentsLk.getConnid() != 0){
                            ConnOrgLk connOrgLk = new ConnOrgLk();
                            connOrgLk.setConnid(companyHighleveltalentsLk.getConnid());
                            connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                            if (connOrgLk != null){
                                // 增加ResDtLk
                                Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, companyHighleveltalentsLk.getTablename());
                                ResDtLk resDtLk = new ResDtLk();
                                resDtLk.setResid(resourcelibrary.getId());
                                resDtLk.setConnid(companyHighleveltalentsLk.getConnid());
                                resDtLk.setCreator(companyHighleveltalentsLk.getCreator());
                                resDtLk.setUpdater(companyHighleveltalentsLk.getUpdater());
                                // Links the resource to the row that was just inserted, using the
                                // id filled in by the insert.
                                resDtLk.setLinkid(companyHighleveltalentsLk.getId());
                                resDtLk.setLinkcode(typeentry.getItemvalue());
                                resDtLkMapper.insert(resDtLk);
                            }
                        }
                    }
                }

                // The map has to be set on the entity before insertAuthority, which takes it from
                // the entity. Authority rows are written only for new records.
                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyHighleveltalentsLk.getTablename(), companyHighleveltalentsLk.getCreator());
                companyHighleveltalentsLk.setMap(map);
                commonService.insertAuthority(companyHighleveltalentsLk);
            }

            // Runs on both paths. After an insert, getId() is the new row's id.
            if (companyHighleveltalentsLk.getImages() != null && !companyHighleveltalentsLk.getImages().equals("")){
                upsertSystemPicture(companyHighleveltalentsLk.getImages(), companyHighleveltalentsLk.getTablename(),
                        companyHighleveltalentsLk.getCreator(), companyHighleveltalentsLk.getId());
            }
        }
        return companyHighleveltalentsLk;
    }

    @Override
    public CompanyHignendproductLk insertOrUpdate(CompanyHignendproductLk companyHignendproductLk) {
        if (StringUtils.isNotEmpty(companyHignendproductLk.getProductname())) {
            if (companyHignendproductLk.getId() != null && companyHignendproductLk.getId() != 0) {
                companyHignendproductLkMapper.updateById(companyHignendproductLk);
            }else {
                companyHignendproductLk.setLinktype(getTypecode(companyHignendproductLk.getConnid()));
                companyHignendproductLkMapper.insert(companyHignendproductLk);

                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyHignendproductLk.getTablename(), companyHignendproductLk.getCreator());
                companyHignendproductLk.setMap(map);
                commonService.insertAuthority(companyHignendproductLk);
            }

            if (companyHignendproductLk.getImages() != null && !companyHignendproductLk.getImages().equals("")){
                upsertSystemPicture(companyHignendproductLk.getImages(), companyHignendproductLk.getTablename(),
                        companyHignendproductLk.getCreator(), companyHignendproductLk.getId());
            }
        }
        return companyHignendproductLk;
    }

    @Override
    public CompanyIurLk insertOrUpdate(CompanyIurLk companyIurLk) {
        // No name check here: every call writes a row, and an empty record is inserted too.
        if (companyIurLk.getId() != null && companyIurLk.getId() != 0) {
            companyIurLkMapper.updateById(companyIurLk);
        }else {
            companyIurLk.setLinktype(getTypecode(companyIurLk.getConnid()));
            companyIurLkMapper.insert(companyIurLk);

            Map<String, Object> map = commonService.getObjectDefalutAuthority(companyIurLk.getTablename(), companyIurLk.getCreator());
            companyIurLk.setMap(map);
            commonService.insertAuthority(companyIurLk);
        }

        if (companyIurLk.getImages() != null && !companyIurLk.getImages().equals("")){
            upsertSystemPicture(companyIurLk.getImages(), companyIurLk.getTablename(),
                    companyIurLk.getCreator(), companyIurLk.getId());
        }
        return companyIurLk;
    }

    @Override
    public CompanyProductLk insertOrUpdate(CompanyProductLk companyProductLk) {
        // This is set before the name check. The update path therefore always saves this linktype,
        // whatever was sent. The insert path replaces it from connid, and an empty product name
        // returns the object with only this change.
        companyProductLk.setLinktype(30030);
        if (StringUtils.isNotEmpty(companyProductLk.getProductname())) {
            if (companyProductLk.getId() != null && companyProductLk.getId() != 0) {
                companyProductLkMapper.updateById(companyProductLk);
            }else {
                companyProductLk.setLinktype(getTypecode(companyProductLk.getConnid()));
                companyProductLkMapper.insert(companyProductLk);

                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyProductLk.getTablename(), companyProductLk.getCreator());
                companyProductLk.setMap(map);
                commonService.insertAuthority(companyProductLk);
            }

            if (companyProductLk.getImages() != null && !companyProductLk.getImages().equals("")){
                upsertSystemPicture(companyProductLk.getImages(), companyProductLk.getTablename(),
                        companyProductLk.getCreator(), companyProductLk.getId());
            }
        }
        return companyProductLk;
    }

    @Override
    public CompanyTechrequirementLk insertOrUpdate(CompanyTechrequirementLk companyTechrequirementLk, String node) {

        System.out.println("新增或修改技术需求:"+ JSON.toJSONString(companyTechrequirementLk));
        if (StringUtils.isNotEmpty(companyTechrequirementLk.getTechrequirementname())) {
            String claid = getClaid(node, companyTechrequirementLk.getCreator());
            if (companyTechrequirementLk.getId() != null && companyTechrequirementLk.getId() != 0) {
                companyTechrequirementLkMapper.updateById(companyTechrequirementLk);

                // Connid must be non-null and fit an int. Linktype is passed as sent, without the
                // 0 default used for talents. A null cooperationmodel becomes the text "null".
                updateIntelligentLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),Integer.valueOf(String.valueOf(companyTechrequirementLk.getConnid())),String.valueOf(companyTechrequirementLk.getCooperationmodel()));
                updateUserDefinedLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),companyTechrequirementLk.getConnid(),companyTechrequirementLk.getDemandlabelname());
                updateContentLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),companyTechrequirementLk.getConnid(),companyTechrequirementLk.getTechrequirementdetail());
            }else {
                companyTechrequirementLk.setLinktype(getTypecode(companyTechrequirementLk.getConnid()));
                companyTechrequirementLkMapper.insert(companyTechrequirementLk);
//                标签
                insertUserDefinedLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),companyTechrequirementLk.getConnid(),companyTechrequirementLk.getDemandlabelname());
                insertContentLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),companyTechrequirementLk.getConnid(),companyTechrequirementLk.getTechrequirementdetail());

                System.out.println("手动录入企业基本信息node和传入的Creator"+node+"---"+companyTechrequirementLk.getCreator());
                // Unlike the talents path, every new tech requirement gets a resource-library
                // entry, whatever its organization type.
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyTechrequirementLk, claid, node);

                insertIntelligentLabel(node,"cooperationmodel",resourcelibrary.getId(),String.valueOf(companyTechrequirementLk.getCooperationmodel()));
                insertUserDefinedLabel(node,resourcelibrary.getId(),companyTechrequirementLk.getDemandlabelname());
                insertContentLabel(node,resourcelibrary.getId(),companyTechrequirementLk.getTechrequirementdetail());

                // Unboxes connid, so it must be non-null. A connid of 0 leaves the resource
                // unlinked to any ResDtLk.
                if (companyTechrequirementLk.getConnid() != 0){
                    ConnOrgLk connOrgLk = new ConnOrgLk();
                    connOrgLk.setConnid(companyTechrequirementLk.getConnid());
                    connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                    if (connOrgLk != null){
                        // 增加ResDtLk
                        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, companyTechrequirementLk.getTablename());
                        ResDtLk resDtLk = new ResDtLk();
                        resDtLk.setResid(resourcelibrary.getId());
                        resDtLk.setConnid(companyTechrequirementLk.getConnid());
                        resDtLk.setCreator(companyTechrequirementLk.getCreator());
                        resDtLk.setUpdater(companyTechrequirementLk.getUpdater());
                        // The id filled in by the insert above.
                        resDtLk.setLinkid(companyTechrequirementLk.getId());
                        resDtLk.setLinkcode(typeentry.getItemvalue());
                        resDtLkMapper.insert(resDtLk);
                    }
                }

                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyTechrequirementLk.getTablename(), companyTechrequirementLk.getCreator());
                companyTechrequirementLk.setMap(map);
                commonService.insertAuthority(companyTechrequirementLk);

            }

            if (companyTechrequirementLk.getImages() != null && !companyTechrequirementLk.getImages().equals("")){
                upsertSystemPicture(companyTechrequirementLk.getImages(), companyTechrequirementLk.getTablename(),
                        companyTechrequirementLk.getCreator(), companyTechrequirementLk.getId());
            }
        }
        return companyTechrequirementLk;
    }

    @Override
    public CompanyIntellectualpropertyLk insertOrUpdate(CompanyIntellectualpropertyLk companyIntellectualpropertyLk, String node) {
        if (StringUtils.isNotEmpty(companyIntellectualpropertyLk.getIntellectualpropertyname())) {
            // An update here touches only the record itself. No labels, resources or config are
            // changed.
            if (companyIntellectualpropertyLk.getId() != null && companyIntellectualpropertyLk.getId() != 0) {
                companyIntellectualpropertyLkMapper.updateById(companyIntellectualpropertyLk);
            }else {
                companyIntellectualpropertyLk.setLinktype(getTypecode(companyIntellectualpropertyLk.getConnid()));
                companyIntellectualpropertyLkMapper.insert(companyIntellectualpropertyLk);

                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyIntellectualpropertyLk.getTablename(), companyIntellectualpropertyLk.getCreator());
                companyIntellectualpropertyLk.setMap(map);
                commonService.insertAuthority(companyIntellectualpropertyLk);

                // Computed only for new records, after the authority rows are written.
                String claid = getClaid(node, companyIntellectualpropertyLk.getCreator());

                // The returned resource is not kept. The config step below receives the record and
                // claid directly.
                dataEntryResource.insertResourceLibrary(companyIntellectualpropertyLk,claid,node);
                activityInfoServiceBak.addConfigInfoToDB(companyIntellectualpropertyLk,node,claid);
            }

            if (companyIntellectualpropertyLk.getImages() != null && !companyIntellectualpropertyLk.getImages().equals("")){
                upsertSystemPicture(companyIntellectualpropertyLk.getImages(), companyIntellectualpropertyLk.getTablename(),
                        companyIntellectualpropertyLk.getCreator(), companyIntellectualpropertyLk.getId());
            }
        }
        return companyIntellectualpropertyLk;
    }


}
