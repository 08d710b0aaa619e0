package cn.meltetia.ttc.service.impl.entry;

import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResQualityLkMapper;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.service.entry.EntryService;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.List;
import java.util.Optional;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Each converter maps a display name to a stored code or back. Unmatched input yields 0, 0L, -1 or
 * an empty string instead of an error. A null argument to any switch-based converter throws
 * NullPointerException, because switching on a String or Integer dereferences it.
 */
@Service
public class EntryServiceImpl implements EntryService {

    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ResQualityLkMapper resQualityLkMapper;

    @Override
    public Integer changePatentNameToType(String patentName) {
        // Unmatched names give 0, which no case uses. Several codes are shared with
        // changePatentNameToTypeLishui under longer names, e.g. "实用" here and "实用新型" there both
        // give 10801.
        Integer patentType = 0;
        switch (patentName) {
            case "发明":
                patentType = 10802;
                break;
            case "实用":
                patentType = 10801;
                break;
            case "植物":
                patentType = 10803;
                break;
            case "农作物":
                patentType = 10804;
                break;
            case "新药":
                patentType = 10805;
                break;
            case "中药":
                patentType = 10806;
                break;
            case "集成":
                patentType = 10807;
                break;
            case "外观":
                patentType = 10808;
                break;
            case "软件":
                patentType = 10809;
                break;
            default:
                break;
        }
        return patentType;
    }

    @Override
    public Integer changePatentNameToTypeLishui(String patentName) {
        // There is no default branch, so an unmatched name simply keeps 0. 10810 for "PCT" is
        // produced only by this converter.
        Integer patenType = 0;
        switch (patentName) {
            case "发明专利":
                patenType = 10802;
                break;
            case "实用新型":
                patenType = 10801;
                break;
            case "外观设计":
                patenType = 10808;
                break;
            case "PCT":
                patenType = 10810;
                break;
        }
        return patenType;
    }

    @Override
    public String qualityNameToType(String nameval) {
        String newOrgType = "";

        // 标准赋值 ,8301-8312
        switch (nameval) {
            case "创新引领企业":
                newOrgType = "8312";
                break;
            case "国家高新技术企业":
                newOrgType = "8301";
                break;
            case "科技型初创企业":
                newOrgType = "8310";
                break;
            case "高新潜力企业":
                newOrgType = "8311";
                break;
            case "其他企业":
                newOrgType = "8307";
                break;
            // Both "国高" and "国家高新技术企业" map to 8301. The reverse mapping returns only "国高", so a
            // round trip shortens the full name.
            case "国高":
                newOrgType = "8301";
                break;
            case "市高":
                newOrgType = "8308";
                break;
            case "省科技型中小企业":
                newOrgType = "8309";
                break;
            case "高企培育":
                newOrgType = "8306";
                break;
            case "规上":
                newOrgType = "8304";
                break;
            default:
                break;
        }
        return newOrgType;

    }

    @Override
    public String qualityTypeToName(String nameval) {
        String newOrgType = "";

        // 标准赋值 ,8301-8312
        switch (nameval) {
            // This reverses qualityNameToType, with 8301 always yielding the short name. Codes
            // with no case, such as 8302, return an empty string.
            case "8312":
                newOrgType = "创新引领企业";
                break;
            case "8310":
                newOrgType = "科技型初创企业";
                break;
            case "8311":
                newOrgType = "高新潜力企业";
                break;
            case "8307":
                newOrgType = "其他企业";
                break;
            case "8301":
                newOrgType = "国高";
                break;
            case "8308":
                newOrgType = "市高";
                break;
            case "8309":
                newOrgType = "省科技型中小企业";
                break;
            case "8306":
                newOrgType = "高企培育";
                break;
            case "8304":
                newOrgType = "规上";
                break;
            default:
                break;
        }
        return newOrgType;

    }

    @Override
    public Integer academicdegreeNameToType(String academicdegreename) {
        Integer academicdegreeType = 0;

        switch (academicdegreename) {
            case "高中":
                academicdegreeType = 6701;
                break;
            case "中专":
                academicdegreeType = 6702;
                break;
            case "大专":
                academicdegreeType = 6703;
                break;
            case "学士":
                academicdegreeType = 6704;
                break;
            case "硕士":
                academicdegreeType = 6705;
                break;
            case "博士":
                academicdegreeType = 6706;
                break;
            case "博士后":
                academicdegreeType = 6707;
                break;
            case "其他":
                academicdegreeType = 6708;
                break;
            case "初中":
                academicdegreeType = 6709;
                break;
            // This converter also maps "男" and "女" to 1 and 2, the same codes sexNameToType uses.
            // A result of 1 or 2 is therefore a sex code, not a degree code.
            case "男":
                academicdegreeType = 1;
                break;
            case "女":
                academicdegreeType = 2;
                break;
            default:
                break;
        }
        return academicdegreeType;

    }

    @Override
    public String academicdegreeTypeToName(Integer academicdegreename) {
        String academicdegreeType = "";

        // Switching on the boxed Integer unboxes it, so a null code throws NullPointerException.
        switch (academicdegreename) {
            case 1:
                academicdegreeType = "男";
                break;
            case 2:
                academicdegreeType = "女";
                break;
            case 6701:
                academicdegreeType = "高中";
                break;
            case 6702:
                academicdegreeType = "中专";
                break;
            case 6703:
                academicdegreeType = "大专";
                break;
            case 6704:
                academicdegreeType = "学士";
                break;
            case 6705:
                academicdegreeType = "硕士";
                break;
            case 6706:
                academicdegreeType = "博士";
                break;
            case 6707:
                academicdegreeType = "博士后";
                break;
            case 6708:
                academicdegreeType = "其他";
                break;

            default:
                break;
        }
        return academicdegreeType;
    }

    @Override
    public Integer academicdegreeNameToTypeLishui(String academicdegreename) {
        Integer academicdegreeType = 0;

        // 标准赋值 ,3743-3747
        switch (academicdegreename) {
            // These codes are separate from the 6701–6709 range used by academicdegreeNameToType,
            // e.g. "硕士" there is 6705 while "硕士研究生" here is 3744.
            case "博士研究生":
                academicdegreeType = 3743;
                break;
            case "硕士研究生":
                academicdegreeType = 3744;
                break;
            case "大学本科":
                academicdegreeType = 3745;
                break;
            case "专科":
                academicdegreeType = 3746;
                break;
            case "其他":
                academicdegreeType = 3747;
                break;
            default:
                break;
        }
        return academicdegreeType;
    }

    @Override
    public String academicdegreeTypeToNameLiShui(Integer academicdegreename) {
        String academicdegreeType = "";

        // 标准赋值 ,3743-3747
        switch (academicdegreename) {
            case 3743:
                academicdegreeType = "博士研究生";
                break;
            case 3744:
                academicdegreeType = "硕士研究生";
                break;
            case 3745:
                academicdegreeType = "大学本科";
                break;
            case 3746:
                academicdegreeType = "专科";
                break;
            case 3747:
                academicdegreeType = "其他";
                break;
            default:
                break;
        }
        return academicdegreeType;
    }
    @Override
    public String proficiencyTypeToName(Integer proficiencyType) {
        String academicdegreeType = "";

        // 标准赋值 ,0,8801-8805
        switch (proficiencyType) {
            // 0 is the only named code outside 8801–8805. proficiencyNameToType returns 0 for any
            // unrecognised name, so such a name converted there and back comes out as "不限".
            case 0:
                academicdegreeType = "不限";
                break;
            case 8801:
                academicdegreeType = "正在研发";
                break;
            case 8802:
                academicdegreeType = "已有小样";
                break;
            case 8803:
                academicdegreeType = "通过小试";
                break;
            case 8804:
                academicdegreeType = "通过中试";
                break;
            case 8805:
                academicdegreeType = "可以量产";
                break;
            default:
                break;
        }
        return academicdegreeType;
    }

    @Override
    public int proficiencyNameToType(String proficiencyName) {
        // This returns a primitive int, and 0 covers unmatched names.
        int academicdegreeType = 0;

        // 标准赋值 ,8801-8805
        switch (proficiencyName) {
            case "正在研发":
                academicdegreeType = 8801;
                break;
            case "已有样品":
                academicdegreeType = 8802;
                break;
            case "通过小试":
                academicdegreeType = 8803;
                break;
            case "通过中试":
                academicdegreeType = 8804;
                break;
            case "可以量产":
                academicdegreeType = 8805;
                break;
            default:
                break;
        }
        return academicdegreeType;
    }

    @Override
    public Integer positionNameToType(String positionName) {
        Integer positionType = 0;

        // 标准赋值 ,3749-3757
        switch (positionName) {
            // Unmatched names give 0. positionTypeToName reverses these nine codes one for one.
            case "讲师":
                positionType = 3749;
                break;
            case "副教授":
                positionType = 3750;
                break;
            case "教授":
                positionType = 3751;
                break;
            case "硕士生导师":
                positionType = 3752;
                break;
            case "博士生导师":
                positionType = 3753;
                break;
            case "高级工程师":
                positionType = 3754;
                break;
            case "实验师":
                positionType = 3755;
                break;
            case "研究员":
                positionType = 3756;
                break;
            case "其他":
                positionType = 3757;
                break;
            default:
                break;
        }
        return positionType;
    }

    @Override
    public String positionTypeToName(Integer positionType) {
        String positionName = "";

        // 标准赋值 ,3749-3757
        switch (positionType) {
            case 3749:
                positionName = "讲师";
                break;
            case 3750:
                positionName = "副教授";
                break;
            case 3751:
                positionName = "教授";
                break;
            case 3752:
                positionName = "硕士生导师";
                break;
            case 3753:
                positionName = "博士生导师";
                break;
            case 3754:
                positionName = "高级工程师";
                break;
            case 3755:
                positionName = "实验师";
                break;
            case 3756:
                positionName = "研究员";
                break;
            case 3757:
                positionName = "其他";
                break;
            default:
                break;
        }
        return positionName;
    }

    @Override
    public String platformTypeToName(String platformName) {
        String platformType = "";

        // 标准赋值 ,3790-3794
        switch (platformName) {
            // The input is a level name and the output is its code as a string, e.g. "省级" gives
            // "3791". platformNameToType does the reverse.
            case "国家级":
                platformType = "3790";
                break;
            case "省级":
                platformType = "3791";
                break;
            case "市级":
                platformType = "3792";
                break;
            case "区级":
                platformType = "3793";
                break;
            case "其他":
                platformType = "3794";
                break;
            default:
                break;
        }
        return platformType;
    }

    @Override
    public String platformNameToType(String platformType) {

        String platformName = "";

        // 标准赋值 ,3790-3794
        switch (platformType) {
            case "3790":
                platformName = "国家级";
                break;
            case "3791":
                platformName = "省级";
                break;
            case "3792":
                platformName = "市级";
                break;
            case "3793":
                platformName = "区级";
                break;
            case "3794":
                platformName = "其他";
                break;
            default:
                break;
        }
        return platformName;
    }

    @Override
    public String domainNameToType(String domainName) {
        // A,B,C,D,E,F,G,H,I,J,K,L

        String domainType = "";

        // The codes are the letters A–L. A–H are the eight fields above, J, K and L are the three
        // industries listed after them, and "其他" takes I.
        switch (domainName) {
            case "电子信息":
                domainType = "E";
                break;
            case "生物与新医药":
                domainType = "D";
                break;
            case "航空航天":
                domainType = "A";
                break;
            case "新材料":
                domainType = "C";
                break;
            case "高技术服务":
                domainType = "H";
                break;
            case "新能源与节能":
                domainType = "B";
                break;
            case "资源与环境":
                domainType = "G";
                break;
            case "先进制造与自动化":
                domainType = "F";
                break;


            // 新能源汽车、临空、高端装备
            case "新能源汽车产业":
                domainType = "J";
                break;
            case "临空产业":
                domainType = "K";
                break;
            case "高端装备产业":
                domainType = "L";
                break;
            case "其他":
                domainType = "I";
                break;
            default:
                break;
        }
        return domainType;
    }

    @Override
    public String domainTypeToName(String domainType) {

        // A,B,C,D,E,F,G,H,I,J,K,L

        String domainName = "";

        // This is the exact inverse of domainNameToType: every letter A–L maps back to the same
        // name.
        switch (domainType) {
            case "E":
                domainName = "电子信息";
                break;
            case "D":
                domainName = "生物与新医药";
                break;
            case "A":
                domainName = "航空航天";
                break;
            case "C":
                domainName = "新材料";
                break;
            case "H":
                domainName = "高技术服务";
                break;
            case "B":
                domainName = "新能源与节能";
                break;
            case "G":
                domainName = "资源与环境";
                break;
            case "F":
                domainName = "先进制造与自动化";
                break;
            case "J":
                domainName = "新能源汽车产业";
                break;
            case "K":
                domainName = "临空产业";
                break;
            case "L":
                domainName = "高端装备产业";
                break;
            case "I":
                domainName = "其他";
                break;
            default:
                break;
        }
        return domainName;
    }

    @Override
    public Integer policyLevelNameToType(String policyLevelName) {
        Integer policyLevelType = 0;

        // 标准赋值 ,3760,3791-3793
        switch (policyLevelName) {
            // "国家级" has no case here and gives 0. 3791–3793 match the platform level codes, but
            // "其他" takes 3760 here rather than 3794.
            case "省级":
                policyLevelType = 3791;
                break;
            case "市级":
                policyLevelType = 3792;
                break;
            case "区级":
                policyLevelType = 3793;
                break;
            case "其他":
                policyLevelType = 3760;
                break;
            default:
                break;
        }
        return policyLevelType;
    }

    @Override
    public String policyLevelTypeToName(String policyLevelType) {

        String policyLevelName = "";

        // 标准赋值 ,3791-3793,3760
        switch (policyLevelType) {
            // This takes the code as a String, while policyLevelNameToType returns an Integer, so
            // callers convert, e.g. String.valueOf(3792) gives "市级".
            case "3791":
                policyLevelName = "省级";
                break;
            case "3792":
                policyLevelName = "市级";
                break;
            case "3793":
                policyLevelName = "区级";
                break;
            case "3760":
                policyLevelName = "其他";
                break;
            default:
                break;
        }
        return policyLevelName;
    }

    @Override
    public Integer sexNameToType(String sexName) {
        // The constant comes first, so a null name returns 0 instead of throwing, unlike the
        // switch-based converters.
        if ("男".equals(sexName)) {
            return 1;
        }
        if ("女".equals(sexName)) {
            return 2;
        }
        return 0;
    }

    @Override
    public String sexTypeToName(Integer sexType) {
        // sexType is unboxed for the comparison, so null throws NullPointerException. Any value
        // other than 1 or 2 gives an empty string.
        if (sexType == 1) {
            return "男";
        }

        if (sexType == 2) {
            return "女";
        }

        return "";
    }

    @Override
    public Integer talentsAcademicdegree(String academicdegreeName) {
        // The codes come from two ranges. 3795 and 6701 sit apart from 3743–3746, which
        // academicdegreeNameToTypeLishui also uses. A null name throws NullPointerException.
        if (academicdegreeName.equals("初中")) {
            return 3795;
        }

        if (academicdegreeName.equals("高中")) {
            return 6701;
        }

        if (academicdegreeName.equals("大学专科")) {
            return 3746;
        }

        if (academicdegreeName.equals("本科")) {
            return 3745;
        }

        if (academicdegreeName.equals("硕士研究生")) {
            return 3744;
        }

        if (academicdegreeName.equals("博士研究生")) {
            return 3743;
        }

        return 0;
    }

    @Override
    public String talentsAcademicdegreeToName(Integer academicdegreeType) {
        // This is the exact inverse of talentsAcademicdegree for its six codes, e.g. 3745 gives
        // "本科" and "本科" gives 3745. Null throws on unboxing.
        if (academicdegreeType == 3795) {
            return "初中";
        }

        if (academicdegreeType == 6701) {
            return "高中";
        }

        if (academicdegreeType == 3746) {
            return "大学专科";
        }

        if (academicdegreeType == 3745) {
            return "本科";
        }

        if (academicdegreeType == 3744) {
            return "硕士研究生";
        }

        if (academicdegreeType == 3743) {
            return "博士研究生";
        }

        return "";
    }

    @Override
    public Integer yesOrNo(String yesOrNo) {
        if (yesOrNo.equals("是")) {
            return 1;
        }

        if (yesOrNo.equals("否")) {
            return 0;
        }

        // -1 marks unrecognised text so that it stays distinct from 0, which means "否".
        return -1;
    }

    @Override
    public String yesOrNoToName(Integer yesOrNo) {
        // Null throws NullPointerException on unboxing. -1 and every other value give an empty
        // string.
        if (yesOrNo == 1) {
            return "是";
        }

        if (yesOrNo == 0) {
            return "否";
        }

        return "";
    }

    @Override
    public OrganizationInfo selOrgInfoById(Long orgId) {
        // MyBatis-Plus selectById returns null when no row has this id, so callers must handle a
        // null result.
        OrganizationInfo orgInfo = organizationInfoMapper.selectById(orgId);
        return orgInfo;
    }

    @Override
    public List<ResQualityLk> selQualityByOid(Long oid) {
        // This matches on column "orgid". An organisation with no quality rows gives an empty
        // list, which qualityToBasic then turns into empty strings.
        List<ResQualityLk> resQualityLks = resQualityLkMapper
                .selectList(new EntityWrapper<ResQualityLk>().eq("orgid", oid));
        return resQualityLks;
    }

    @Override
    public String qualityToBasic(List<ResQualityLk> qualityLks, String selFlag, String qualityFlag) {
        // findAny does not promise which record is returned when several share the flag. A record
        // whose flag is null throws NullPointerException here.
        Optional<ResQualityLk> qualityLk = qualityLks.stream().filter(m -> m.getQualityflag().equals(qualityFlag))
                .findAny();
        if (qualityLk.isPresent()) {
            // selFlag is read only after a match is found, so with no match even a null selFlag
            // returns an empty string. Any value other than "quality" or "info" also returns an
            // empty string.
            if (selFlag.equals("quality")) {
                // The stored quality code is turned back into its display name, so code 8301 comes
                // back as "国高" whichever of its two names was entered.
                return qualityTypeToName(qualityLk.get().getQuality());
            } else if (selFlag.equals("info")) {
                return qualityLk.get().getInfo();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    public List<CompanyProductLk> selProductByOid(Long oid) {
        // Product rows are matched on column "companyid", not "orgid" as quality rows are.
        List<CompanyProductLk> productLks = companyProductLkMapper
                .selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", oid));
        return productLks;
    }

    @Override
    public String productToBasic(List<CompanyProductLk> productLks, String productFlag) {
        // As in qualityToBasic, findAny picks no particular record among several with the same
        // flag, and a null flag on any record throws.
        Optional<CompanyProductLk> qualityLk = productLks.stream().filter(m -> m.getProductflag().equals(productFlag))
                .findAny();
        if (qualityLk.isPresent()) {
            return qualityLk.get().getProductname();
        } else {
            return "";
        }

    }

    @Override
    public Long registrationNameToType(String registrationName) {
        // The code is returned as a Long, and unmatched names give 0L.
        Long registrationType = 0L;
        // 标准赋值 8501-8510
        switch (registrationName) {
            case "国有企业":
                registrationType = 8501L;
                break;
            case "集体所有制企业":
                registrationType = 8502L;
                break;
            case "私营企业":
                registrationType = 8503L;
                break;
            case "股份制企业":
                registrationType = 8504L;
                break;
            case "联营企业":
                registrationType = 8505L;
                break;
            case "外商投资企业":
                registrationType = 8506L;
                break;
            case "港澳台企业":
                registrationType = 8507L;
                break;
            case "股份合作企业":
                registrationType = 8508L;
                break;
            case "有限责任公司":
                registrationType = 8509L;
                break;
            case "其他企业":
                registrationType = 8510L;
                break;
            default:
                break;
        }
        return registrationType;
    }

}
