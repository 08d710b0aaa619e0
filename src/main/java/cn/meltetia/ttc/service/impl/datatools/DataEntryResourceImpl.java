package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.common.ImageSpiderCommon;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ActivityRecordMapper;
import cn.meltetia.ttc.dao.CompanyEyasMapper;
import cn.meltetia.ttc.dao.CompanyFeidiMapper;
import cn.meltetia.ttc.dao.CompanyKunitakainfoMapper;
import cn.meltetia.ttc.dao.CompanyMunicipalResearchMapper;
import cn.meltetia.ttc.dao.CompanyPatentInfoMapper;
import cn.meltetia.ttc.dao.CompanyProvincialEmphasisMapper;
import cn.meltetia.ttc.dao.CompanyProvincialHighandnewMapper;
import cn.meltetia.ttc.dao.CompanyProvincialMapper;
import cn.meltetia.ttc.dao.CompanyProvincialScienceSmallMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourceSortLkMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.CompanyEyas;
import cn.meltetia.ttc.entity.CompanyFeidi;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyKunitakainfo;
import cn.meltetia.ttc.entity.CompanyMunicipalResearch;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyProvincial;
import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;
import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;
import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.ResourceSortLk;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataLishui;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyYearMultipleoptionsLkService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose only fields are the logger, the injected mappers and services, and the
 * static ORG_SCALE_MAP. State that outlives a call lives in the database, the index and the static
 * flags on Util.
 */
@Service
public class DataEntryResourceImpl {

  private static final Logger log = LoggerFactory.getLogger(DataEntryResourceImpl.class);

  /**
   * Stores the entity-to-resource links written by insertResDtLK and read by getResDtLkByOrgid.
   */
  @Autowired
  private ResDtLkMapper resDtLkMapper;
  /**
   * Supplies the type entries that resolve table codes, the default-authority map, and the
   * authority rows written after each resource insert.
   */
  @Autowired
  private CommonServiceImpl commonService;
  @Autowired
  private OrganizationInfoMapper organizationInfoMapper;
  @Autowired
  private ResourcelibraryMapper resourcelibraryMapper;
  /**
   * Index store written only by insertES. Documents are keyed by the resource's snowflake id, not
   * by its database id, so reusing a snowflake id replaces a document rather than adding one.
   */
  @Autowired
  private ResourceRepository resourceRepository;
  /**
   * Provides the random logo picture that the requirement, finding, task and new-activity
   * converters assign.
   */
  @Autowired
  private ImageSpiderCommon imageSpiderCommon;
  @Autowired
  private ResourceclassrelationMapper resourceclassrelationMapper;

  @Autowired
  private ConnectioninfoMapper connectioninfoMapper;

  @Autowired
  private ConnOrgLkMapper connOrgLkMapper;

  /**
   * Used by insertResclaid to raise the infocount of the classification that matches each new
   * resource-to-class link.
   */
  @Autowired
  private ClassificationServiceImpl classificationService;

  @Autowired
  private ConinfoClassificationMapper coninfoClassificationMapper;

  @Autowired
  private ResTypeLkMapper resTypeLkMapper;

  @Autowired
  private ActivityRecordMapper activityRecordMapper;

  @Autowired
  private ResourceSortLkMapper resourceSortLkMapper;

  @Autowired
  private CompanyPatentInfoMapper companyPatentInfoMapper;

  @Autowired
  private CompanyKunitakainfoMapper kunitakainfoMapper;

  @Autowired
  private CompanyProvincialEmphasisMapper provincialEmphasisMapper;

  @Autowired
  private CompanyProvincialMapper provincialMapper;

  @Autowired
  private CompanyProvincialHighandnewMapper provincialHighandnewMapper;

  @Autowired
  private CompanyProvincialScienceSmallMapper provincialScienceSmallMapper;

  @Autowired
  private CompanyEyasMapper companyEyasMapper;

  @Autowired
  private CompanyMunicipalResearchMapper municipalResearchMapper;

  @Autowired
  private CompanyFeidiMapper companyFeidiMapper;

  @Autowired
  private CompanyYearMultipleoptionsLkMapper yearMultipleoptionsLkMapper;

  @Autowired
  private YearMultipleoptionsSetupMapper yearMultipleoptionsSetupMapper;

  /**
   * Batch writer used by insertCompanyYearMultipleoptionsLk. Rows that already carry an id are
   * updated with all columns, and the rest are inserted.
   */
  @Autowired
  private ICompanyYearMultipleoptionsLkService yearMultipleoptionsLkService;

  /**
   * Label dictionary consulted only for the node-specific by6 tag in transferToElasticSearch.
   */
  @Autowired
  private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;

  /**
   * Maps scale words found in an organization's orgscale text to the numeric enterprisescale
   * written to the index; "小微" and "微" both give 1. The map is a public mutable static, so a
   * change made anywhere alters the results of getEnterpriseScaleByOrgScale for every caller.
   */
  public static Map<String, Integer> ORG_SCALE_MAP = new HashMap<>();

  static {
    ORG_SCALE_MAP.put("小微", 1);
    ORG_SCALE_MAP.put("微", 1);
    ORG_SCALE_MAP.put("小", 2);
    ORG_SCALE_MAP.put("中小", 3);
    ORG_SCALE_MAP.put("规上", 4);
    ORG_SCALE_MAP.put("中", 5);
    ORG_SCALE_MAP.put("大", 6);
    ORG_SCALE_MAP.put("特", 7);
  }

  /**
   * Links any entity to resource resid by reflection, so the object must expose public getId,
   * getTablename, getConnid and getCreator. A missing getter, or a getter that throws, is printed
   * and leaves the link unsaved. getTablename must return non-null, because toString is called on
   * its result before any check. The returned ResDtLk is saved only when the id is non-null and
   * the table name resolves to a type entry; otherwise it comes back empty and unsaved.
   */
  public ResDtLk insertResDtLK(Object object, long resid) {

    ResDtLk resDtLk = new ResDtLk();

    if (object != null) {
      try {
        Class objectClass = object.getClass();
        Method getId = objectClass.getMethod("getId");
        Object id = getId.invoke(object);

        Method getTablename = objectClass.getMethod("getTablename");
        Object tablename = getTablename.invoke(object);

        Method getConnid = objectClass.getMethod("getConnid");
        Object connid = getConnid.invoke(object);


        Method getCreator = objectClass.getMethod("getCreator");
        Object creator = getCreator.invoke(object);

        // The table name is looked up among the type entries under the table-code remark. The
        // entry's itemvalue becomes linkcode, which getResDtLkByOrgid later matches against its
        // typecode argument.
        Typeentry tabletypeentry = commonService
          .getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename.toString());

        if (id == null || tabletypeentry == null) {
          return resDtLk;
        }

        // The id, connid and creator are parsed from their toString form, so Integer and Long
        // getters both work, but the text must be a whole number.
        resDtLk.setLinkid(Long.parseLong(id.toString()));
        resDtLk.setLinkcode(tabletypeentry.getItemvalue());
        resDtLk.setResid(resid);
        // A null connid or creator is stored as 0. getResDtLkByOrgid selects on connid 0 to find
        // links made without a connection.
        resDtLk.setConnid(connid != null ? Long.parseLong(connid.toString()) : 0);
        resDtLk.setCreator(creator != null ? Long.parseLong(creator.toString()) : 0);
        resDtLk.setUpdater(creator != null ? Long.parseLong(creator.toString()) : 0);

        resDtLkMapper.insert(resDtLk);

      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
    return resDtLk;
  }

  /**
   * Returns the enabled links from an organization id to resources for one link code. Only rows
   * with connid 0 are returned, which is the value insertResDtLK stores when the entity has no
   * connection id. The list is empty when nothing matches.
   */
  public List<ResDtLk> getResDtLkByOrgid(long orgid, int typecode) {
    List<ResDtLk> list = resDtLkMapper
      .selectList(new EntityWrapper().eq("linkid", orgid).eq("isenabled", 1)
        .eq("linkcode", typecode).eq("connid", 0));
    return list;
  }


  /**
   * Inserts an organization as a resource only when no resource with the same title, restype and
   * source node exists. On a match nothing is written, Util.IS_HAS_SAME_ORG is set, and the
   * converted object is returned without a database id. Callers therefore need the flag, or a null
   * getId, to tell a skipped duplicate from a saved row.
   */
  public Resourcelibrary insertResourceLibrary(OrganizationInfo organizationInfo, String claid, String node) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(organizationInfo, node);
    List<Resourcelibrary> resourcelibrarylist = resourcelibraryMapper.selectList(new EntityWrapper()
      .eq("title", resourcelibrary.getTitle()).eq("restype", resourcelibrary.getRestype()).eq("comefrom", node));
    if (CollectionUtils.isEmpty(resourcelibrarylist)) {
      // A literal "null" text in ishigh is cleared to an empty string before saving.
      if ("null".equals(resourcelibrary.getIshigh())) {
        resourcelibrary.setIshigh("");
      }
      // The insert must come first, because every following step needs the generated id. insertES
      // must run last, because transferToElasticSearch reads back the ResTypeLk and
      // authority-independent rows written before it.
      resourcelibraryMapper.insert(resourcelibrary);
      // Organization types 10104 and 10105 register the new id under the type strings "6" and "7".
      // These are the same values getResType(Integer) assigns as restype for those types.
      if (organizationInfo != null && organizationInfo.getOrgtype() != null && organizationInfo.getOrgtype() == 10104) { //初始化孵化器ID标识
        Util.initResourceTypeAndIdBuilder("6", String.valueOf(resourcelibrary.getId()));
      }
      if (organizationInfo != null && organizationInfo.getOrgtype() != null && organizationInfo.getOrgtype() == 10105) { //初始化加速器ID标识
        Util.initResourceTypeAndIdBuilder("7", String.valueOf(resourcelibrary.getId()));
      }
      insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
      // A null creator is passed to the authority lookup as user 0.
      long userId = resourcelibrary.getCreator() == null ? 0L : resourcelibrary.getCreator();
      Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), userId);
      resourcelibrary.setMap(map);
      commonService.insertAuthority(resourcelibrary);
      insertResclaid(resourcelibrary, claid);
      this.insertES(resourcelibrary, claid, node);
    } else {
      // Shared static flag that tells the importing caller a duplicate was met. No method in this
      // class ever sets it back to false.
      Util.IS_HAS_SAME_ORG = true;
    }
    return resourcelibrary;
  }

  /**
   * Upsert variant keyed on organization code plus organization id rather than on title. When a
   * row exists, its id and snowflake id are copied onto the fresh conversion. updateById then
   * overwrites that row, and the index save replaces the same document instead of adding one. The
   * type link, authority, class relations and index document are written on both paths.
   */
  public Resourcelibrary insertResourceLibrary2(OrganizationInfo organizationInfo, String claid, String node) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(organizationInfo, node);
    List<Resourcelibrary> resourcelibrarylist = resourcelibraryMapper.selectList(new EntityWrapper()
      .eq("code", organizationInfo.getOrgcode()).eq("oid", organizationInfo.getId()));
    if (CollectionUtils.isNotEmpty(resourcelibrarylist)) {
      resourcelibrary.setId(resourcelibrarylist.get(0).getId());
    }
    if ("null".equals(resourcelibrary.getIshigh())) {
      resourcelibrary.setIshigh("");
    }
    // The converter never sets an id, so getId is non-null only when the lookup found a row.
    // resourcelibrarylist is therefore non-empty whenever this branch runs.
    if (resourcelibrary.getId() != null) {
      resourcelibrary.setSnowflakeid(resourcelibrarylist.get(0).getSnowflakeid());
      resourcelibraryMapper.updateById(resourcelibrary);
    } else {
      resourcelibraryMapper.insert(resourcelibrary);
    }

    if (organizationInfo != null && organizationInfo.getOrgtype() != null && organizationInfo.getOrgtype() == 10104) { //初始化孵化器ID标识
      Util.initResourceTypeAndIdBuilder("6", String.valueOf(resourcelibrary.getId()));
    }
    if (organizationInfo != null && organizationInfo.getOrgtype() != null && organizationInfo.getOrgtype() == 10105) { //初始化加速器ID标识
      Util.initResourceTypeAndIdBuilder("7", String.valueOf(resourcelibrary.getId()));
    }
    insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    long userId = resourcelibrary.getCreator() == null ? 0L : resourcelibrary.getCreator();
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), userId);
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Overwrites resource resid with a fresh conversion of the organization but keeps its stored
   * snowflake id, so the index document is replaced rather than duplicated. resid must exist,
   * because the result of selectById is dereferenced directly. Type links, authority and class
   * relations are left as they are; only the row and the index document are refreshed.
   */
  public Resourcelibrary updateResourceLibrary(OrganizationInfo organizationInfo, String claid, String node, long resid) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(organizationInfo, node);
    resourcelibrary.setId(resid);

    Resourcelibrary resource = resourcelibraryMapper.selectById(resid);
    resourcelibrary.setSnowflakeid(resource.getSnowflakeid());

    resourcelibraryMapper.updateById(resourcelibrary);
    insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Tech requirement insert. When Util.IS_COMMON_IMPORT_PROGRAM is set, the code, url, address,
   * postal code, contact, phone and email are overwritten from the organization whose id equals
   * the oid that the converter derived from the connection. If no such organization exists, the
   * converter's values stay. The new id is registered under type "1", matching restype 1 from the
   * converter.
   */
  public Resourcelibrary insertResourceLibrary(CompanyTechrequirementLk companyTechrequirementLk, String claid, String node) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(companyTechrequirementLk, node);
    if (Util.IS_COMMON_IMPORT_PROGRAM) {
      List<OrganizationInfo> list = organizationInfoMapper
        .selectList(new EntityWrapper().eq("id", resourcelibrary.getOid()));
      if (CollectionUtils.isNotEmpty(list)) {
        OrganizationInfo organizationInfo = list.get(0);
        resourcelibrary.setCode(organizationInfo.getOrgcode());
        resourcelibrary.setUrl(organizationInfo.getWebsite());
        resourcelibrary.setAddress(organizationInfo.getDetailaddress());
        resourcelibrary.setPostalcode(organizationInfo.getPostalcode());
        resourcelibrary.setContactor(organizationInfo.getContact());
        resourcelibrary.setTel(organizationInfo.getContactnum());
        resourcelibrary.setContactemail(organizationInfo.getEmail());
      }
    }
    resourcelibraryMapper.insert(resourcelibrary);
    Util.initResourceTypeAndIdBuilder("1", String.valueOf(resourcelibrary.getId()));
    insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Patent insert. It performs a plain insert with restype 19, with no duplicate check and no
   * type-id registration, then runs the usual link, authority, relation and index steps.
   */
  public Resourcelibrary insertResourceLibrary(CompanyIntellectualpropertyLk companyIntellectualpropertyLk, String claid, String node) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(companyIntellectualpropertyLk, node);
    resourcelibraryMapper.insert(resourcelibrary);
    insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Saves a resource the caller already built, after stamping it with the source node, then runs
   * the usual steps. restype must be non-null, because the switch below unboxes it.
   */
  public Resourcelibrary insertResourceLibrary(Resourcelibrary resourcelibrary, String claid, String node) {
    resourcelibrary.setComefrom(node);
    resourcelibraryMapper.insert(resourcelibrary);
    insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    String campName = "";
    // Restypes 30 to 34 each name a classification under parent claid, and that classification's
    // infocount is raised by one. This increment is separate from the one insertResclaid makes by
    // moduleid. Any other restype leaves the name empty, so only rows with an empty name under
    // that parent would be counted.
    switch (resourcelibrary.getRestype()) {
      case 30:
        campName = "机构库";
        break;
      case 31:
        campName = "服务库";
        break;
      case 32:
        campName = "党建库";
        break;
      case 33:
        campName = "通知库";
        break;
      case 34:
        campName = "政策库";
        break;
    }
    // Each matching classification is incremented in memory and written back with updateById. An
    // empty result changes nothing.
    List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.selectList(new EntityWrapper().eq("name", campName).eq("parentid", claid));
    coninfoClassificationList.forEach(l -> {
      l.setInfocount(l.getInfocount() + 1);
      coninfoClassificationMapper.updateById(l);
    });
    return resourcelibrary;
  }

  /**
   * Task insert, registered under type "1". The converter decides the starting point: a new row
   * when a node is given, or the resource whose otherid is the task id when node is null.
   */
  public Resourcelibrary insertResourceLibrary(SysUsersTaskInfo usersTaskInfo, String claid, String node) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(usersTaskInfo, node);
    resourcelibraryMapper.insert(resourcelibrary);
    Util.initResourceTypeAndIdBuilder("1", String.valueOf(resourcelibrary.getId()));
    insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Activity insert. Unlike the other overloads, it stops after the class relations and writes
   * nothing to the index.
   */
  public Resourcelibrary insertResourceLibrary(ActivityInfo activityInfo, String claid, String node) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(activityInfo, node);
    resourcelibraryMapper.insert(resourcelibrary);
    insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    return resourcelibrary;
  }


  /**
   * Research finding insert. isImport must be non-null, because it is unboxed. On import, the row
   * is matched by title and organization id and updated in place with its stored snowflake id; if
   * no row matches, it is inserted. Without import, it is always inserted.
   */
  public Resourcelibrary insertResourceLibrary(CompanyResearchfindingLk companyResearchfindingLk, String claid, String node, Boolean isImport) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(companyResearchfindingLk, node);
    System.out.println("转换后的资源  resourcelibrary:" + resourcelibrary);
    System.out.println("是否一键导入：" + isImport);
    if (isImport) {
      System.out.println("修改-------------------");
      List<Resourcelibrary> resources = resourcelibraryMapper.selectList(new EntityWrapper()
        .eq("title", resourcelibrary.getTitle())
        .eq("oid", resourcelibrary.getOid()));
      if (CollectionUtils.isNotEmpty(resources)) {
        resourcelibrary.setId(resources.get(0).getId());
        resourcelibrary.setSnowflakeid(resources.get(0).getSnowflakeid());
        System.out.println("resourcelibrary修改：" + resourcelibrary.getSnowflakeid());
        resourcelibraryMapper.updateById(resourcelibrary);
      } else {
        resourcelibraryMapper.insert(resourcelibrary);
      }
    } else {
      System.out.println("新增资源---------------------");
      resourcelibraryMapper.insert(resourcelibrary);
    }
    // The registration under type "2" follows the restype 2 set by the converter. It runs on both
    // the update path and the insert path.
    Util.initResourceTypeAndIdBuilder("2", String.valueOf(resourcelibrary.getId()));
    // The ResTypeLk link is written only for non-import calls. An imported finding therefore takes
    // its index type from links that already exist, or from the restype fallback in getResType.
    if (!isImport) {
      insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    }
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Policy insert from an Excel row. Restype 34 is registered as "34". insertResclaid then changes
   * the object's restype to 3 before insertES runs. The index type still comes from the ResTypeLk
   * row for 34 whenever getResType finds that row enabled; only without enabled rows does it fall
   * back to 3.
   */
  public Resourcelibrary insertResourceLibrary(PolicyBasicInfoExcelDataLishui data, String claid, String node) {
    Resourcelibrary resourcelibrary = transferToResourceLibrary(data, node);
    resourcelibraryMapper.insert(resourcelibrary);
    Util.initResourceTypeAndIdBuilder(resourcelibrary.getRestype().toString(), String.valueOf(resourcelibrary.getId()));
    insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Talent insert that upserts on ID card number plus restype. The id and snowflake id of the
   * first match are reused, so both the row and the index document are replaced. The restype text
   * is passed as-is to the type-id registration, while the converter parses it with
   * Integer.valueOf, so it must hold digits.
   */
  public Resourcelibrary insertResourceLibrary(CompanyHighleveltalentsLk companyHighleveltalentsLk, String claid, String node) {
    System.out.println("人才参数》" + JSON.toJSONString(companyHighleveltalentsLk));
    Resourcelibrary resourcelibrary = transferToResourceLibrary(companyHighleveltalentsLk, node);
    resourcelibrary.setCreator(companyHighleveltalentsLk.getCreator());

    List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper().eq("cardno", resourcelibrary.getCardno())
      .eq("restype", companyHighleveltalentsLk.getRestype()));
    if (CollectionUtils.isNotEmpty(resourcelibraryList)) {
      resourcelibrary.setId(resourcelibraryList.get(0).getId());
      resourcelibrary.setSnowflakeid(resourcelibraryList.get(0).getSnowflakeid());
      resourcelibraryMapper.updateById(resourcelibrary);
    } else {
      resourcelibraryMapper.insert(resourcelibrary);
    }

    Util.initResourceTypeAndIdBuilder(companyHighleveltalentsLk.getRestype(), String.valueOf(resourcelibrary.getId()));
    System.out.println("转换后" + JSON.toJSONString(resourcelibrary));
    insertResTypeLk(resourcelibrary, resourcelibrary.getRestype());
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Saves a prepared platform resource and writes only its class relations and index document. No
   * ResTypeLk link or authority rows are created, so getResType falls back to the restype unless
   * links were made elsewhere.
   */
  public void insertPlatformInfoToResourceLibrary(Resourcelibrary resourcelibrary, String claid, String node) {
    System.out.println("平台参数》》》" + resourcelibrary.toString());
    resourcelibraryMapper.insert(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
  }


  /**
   * User insert. It looks for resources this user created with restype 8. When none exists, the
   * user is converted to restype 35 and saved with authority rows; otherwise the first found row
   * is reused unchanged. On both paths a type-35 link, the class relations and the index document
   * are written for the returned resource.
   */
  public Resourcelibrary insertResourceLibrary(SysUsersInfo sysUsersInfo, String claid, String node) {
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    List<Resourcelibrary> reslist = this.getreslistByUserid(sysUsersInfo.getUserid(), 8);
    if (reslist.size() == 0) {
      resourcelibrary = transferToResourceLibrary(sysUsersInfo, node);
      resourcelibraryMapper.insert(resourcelibrary);
      Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
      resourcelibrary.setMap(map);
      commonService.insertAuthority(resourcelibrary);
    } else {
      resourcelibrary = reslist.get(0);
    }
    this.insertResTypeLk(resourcelibrary, 35);
    this.insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Project insert with no duplicate check. The link is written with the literal 36, matching the
   * converter's restype.
   */
  public Resourcelibrary insertResourceLibrary(CompanyProjectLk companyProjectLk, String claid, String node) {
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    resourcelibrary = transferToResourceLibrary(companyProjectLk, node);
    resourcelibraryMapper.insert(resourcelibrary);
    this.insertResTypeLk(resourcelibrary, 36);
    Map<String, Object> map = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
    resourcelibrary.setMap(map);
    commonService.insertAuthority(resourcelibrary);
    insertResclaid(resourcelibrary, claid);
    this.insertES(resourcelibrary, claid, node);
    return resourcelibrary;
  }

  /**
   * Converts the resource and saves it to the index. When createtime is null,
   * transferToElasticSearch leaves the timestamp and publish time blank, and both are set here to
   * the current time in the same seconds-precision pattern.
   */
  public void insertES(Resourcelibrary resourcelibrary, String claid, String node) {
    log.info("资源库同步至索引库insertEs...");
    log.info("insertEs param resourcelibrary:{},claid:{},node:{}", JSON.toJSONString(resourcelibrary), claid, node);
    ElasticSearchTTCModel elasticSearchTTCModel = transferToElasticSearch(resourcelibrary, claid, node);
    log.info("transferToElasticSearch 资源转ES库Model:{}", JSON.toJSONString(elasticSearchTTCModel));
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    if (StringUtils.isBlank(elasticSearchTTCModel.getTimestamp())) {
      elasticSearchTTCModel.setTimestamp(simpleDateFormat.format(new Date()));
    }
    if (StringUtils.isBlank(elasticSearchTTCModel.getPublishTime())) {
      elasticSearchTTCModel.setPublishTime(simpleDateFormat.format(new Date()));
    }
    // updateTime is null only when createtime was null. The format-then-parse round trip gives the
    // current time truncated to whole seconds.
    if (elasticSearchTTCModel.getUpdateTime() == null) {
      try {
        elasticSearchTTCModel.setUpdateTime(simpleDateFormat.parse(simpleDateFormat.format(new Date())));
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    // The registration date is set here rather than in transferToElasticSearch, using the same
    // yyyy-MM-dd HH:mm:ss pattern.
    if (resourcelibrary.getRegistrationdate() != null) {
      elasticSearchTTCModel.setRegistrationdate(simpleDateFormat.format(resourcelibrary.getRegistrationdate()));
    }
    // save with an existing document id replaces that document. This is why the update paths keep
    // the stored snowflake id.
    resourceRepository.save(elasticSearchTTCModel);
    log.info("save after:{}", JSON.toJSONString(elasticSearchTTCModel));
  }

  /**
   * 机构转换资源库Model
   *
   * @param organizationInfo
   * @return
   */
  public Resourcelibrary transferToResourceLibrary(OrganizationInfo organizationInfo, String node) {
    // Copies organization fields into a new resource and replaces nulls with "", 0 or 0.0f, so
    // most columns are never null. Dates, creator, updater, star type, isrecinvest and operating
    // period pass through unchanged.
    System.out.println("机构转资源Model" + JSON.toJSONString(organizationInfo));
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    // Each conversion builds its own SnowflakeIdWorker from the Constant group and worker numbers.
    // The resulting id becomes the index document id in transferToElasticSearch.
    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
    long snowid = idWorker.nextId();
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setTitle(organizationInfo.getName());
    resourcelibrary.setSummary(organizationInfo.getAbout() != null ? organizationInfo.getAbout() : "");
    // A null orgtype is parsed as 0 and falls to the default of getResType, which is 6; only 10105
    // gives 7.
    resourcelibrary.setRestype(getResType(Integer.parseInt(organizationInfo.getOrgtype() == null ? "0" : organizationInfo.getOrgtype().toString())));
    //星级
    resourcelibrary.setStarType(organizationInfo.getRdinstitutiontype());
    resourcelibrary.setCommcount(0L);
    resourcelibrary.setFavourcount(0L);
    resourcelibrary.setVisitcount(0L);
    resourcelibrary.setFocuscount(0L);
    // ishigh holds a comma-separated list of codes. It starts as the organization's own value, or
    // "" when that is null, and for node 330122000 it is extended below.
    resourcelibrary.setIshigh(organizationInfo.getIshigh() == null ? "" : String.valueOf(organizationInfo.getIshigh()));
    resourcelibrary.setIsrecinvest(organizationInfo.getIsrecinvest());
    resourcelibrary.setOid(organizationInfo.getId());
    //  组织机构代码 和已存资源orgcode 关联
    resourcelibrary.setCode(organizationInfo.getOrgcode() != null ? organizationInfo.getOrgcode() : "");
    //科技部 院校分类
    resourcelibrary.setInstitutioncode(organizationInfo.getInstitutioncode() != null ? organizationInfo.getInstitutioncode() : "");
    resourcelibrary.setContent(organizationInfo.getAbout() != null ? organizationInfo.getAbout() : "");
    resourcelibrary.setAddress(organizationInfo.getDetailaddress() != null ? organizationInfo.getDetailaddress() : "");
    resourcelibrary.setRegion(organizationInfo.getDistrict() != null ? organizationInfo.getDistrict() : "");
    resourcelibrary.setContactor(organizationInfo.getContact() != null ? organizationInfo.getContact() : "");
    resourcelibrary.setTel(organizationInfo.getContactnum() != null ? organizationInfo.getContactnum() : "");
    resourcelibrary.setLogo(organizationInfo.getLogo() != null ? organizationInfo.getLogo() : "");
    resourcelibrary.setCategory(organizationInfo.getCategoryid() != null ? organizationInfo.getCategoryid() : "");
    resourcelibrary.setDomain(organizationInfo.getHighdomain() != null ? organizationInfo.getHighdomain() : "");
    resourcelibrary.setCreator(organizationInfo.getCreator());
    resourcelibrary.setUpdater(organizationInfo.getUpdator());
    resourcelibrary.setCreatetime(organizationInfo.getCreatetime());
    resourcelibrary.setUpdatetime(organizationInfo.getUpdatetime());
    resourcelibrary.setFaxNo(organizationInfo.getFax() != null ? organizationInfo.getFax() : "");
    resourcelibrary.setEmail(organizationInfo.getEmail() != null ? organizationInfo.getEmail() : "");
    resourcelibrary.setPeoplenum(organizationInfo.getPeopleengagedNum() != null ? organizationInfo.getPeopleengagedNum() : 0);
    resourcelibrary.setRegistrationdate(organizationInfo.getRegistrationdate());
    resourcelibrary.setRegistrationtype(organizationInfo.getRegistrationtype() != null ? organizationInfo.getRegistrationtype() : 0);
    resourcelibrary.setRegistrationcapital(organizationInfo.getRegistrationcapital() != null ? organizationInfo.getRegistrationcapital() : 0);
    resourcelibrary.setHasinlibrary(organizationInfo.getHasinlibrary() != null ? organizationInfo.getHasinlibrary() : 0);
    resourcelibrary.setOrgscale(organizationInfo.getOrgscale() != null ? organizationInfo.getOrgscale() : "");
    resourcelibrary.setTaxamount(organizationInfo.getTaxamount() != null ? organizationInfo.getTaxamount() : 0.0f);
    resourcelibrary.setCompetenttaxauthorities(organizationInfo.getCompetenttaxauthorities() != null ? organizationInfo.getCompetenttaxauthorities() : 0);
    resourcelibrary.setExpropriationmethod(organizationInfo.getExpropriationmethod() != null ? organizationInfo.getExpropriationmethod() : 0);

    resourcelibrary.setMailaddress(organizationInfo.getMailaddress() != null ? organizationInfo.getMailaddress() : "");
    resourcelibrary.setPostalcode(organizationInfo.getPostalcode() != null ? organizationInfo.getPostalcode() : "");
    resourcelibrary.setLegalrepresentativename(organizationInfo.getLegalrepresentativename() != null ? organizationInfo.getLegalrepresentativename() : "");
    resourcelibrary.setLegalrepresentativetel(organizationInfo.getLegalrepresentativetel() != null ? organizationInfo.getLegalrepresentativetel() : "");
    resourcelibrary.setCardno(organizationInfo.getCardno() != null ? organizationInfo.getCardno() : "");

    resourcelibrary.setServicemediatorname(organizationInfo.getServicemediatorname() != null ? organizationInfo.getServicemediatorname() : "");
    resourcelibrary.setServiceintermediaryname(organizationInfo.getServiceintermediaryname() != null ? organizationInfo.getServiceintermediaryname() : "");
    resourcelibrary.setServiceintermediarytel(organizationInfo.getServiceintermediarytel() != null ? organizationInfo.getServiceintermediarytel() : "");

    resourcelibrary.setHasregulationorg(organizationInfo.getHasregulationorg() != null ? organizationInfo.getHasregulationorg() : 0);
    resourcelibrary.setHighidentificationdate(organizationInfo.getHighidentificationdate());
    resourcelibrary.setHascooperation(organizationInfo.getHascooperation() != null ? organizationInfo.getHascooperation() : 0);
    resourcelibrary.setThreestationsname(organizationInfo.getThreestationsname() != null ? organizationInfo.getThreestationsname() : "");
    resourcelibrary.setOtherhonor(organizationInfo.getOtherhonor() != null ? organizationInfo.getOtherhonor() : "");
    resourcelibrary.setTechcategorycode(organizationInfo.getTechcategorycode() != null ? organizationInfo.getTechcategorycode() : "");
    resourcelibrary.setIntellectualpropertyone(organizationInfo.getIntellectualpropertyone() != null ? organizationInfo.getIntellectualpropertyone() : 0);
    resourcelibrary.setIntellectualpropertytwo(organizationInfo.getIntellectualpropertytwo() != null ? organizationInfo.getIntellectualpropertytwo() : 0);
    resourcelibrary.setWorkercount(organizationInfo.getWorkercount() != null ? organizationInfo.getWorkercount() : 0);
    resourcelibrary.setTechnicalpersonnelcount(organizationInfo.getTechnicalpersonnelcount() != null ? organizationInfo.getTechnicalpersonnelcount() : 0);
    resourcelibrary.setDevelopmentcost(organizationInfo.getDevelopmentcost() != null ? organizationInfo.getDevelopmentcost() : 0.0f);
    resourcelibrary.setDevelopmentinchinacost(organizationInfo.getDevelopmentinchinacost() != null ? organizationInfo.getDevelopmentinchinacost() : 0.0f);
    resourcelibrary.setDevelopmentforbasecost(organizationInfo.getDevelopmentforbasecost() != null ? organizationInfo.getDevelopmentforbasecost() : 0.0f);
    resourcelibrary.setLastyeartotalincome(organizationInfo.getLastyeartotalincome() != null ? organizationInfo.getLastyeartotalincome() : 0.0f);
    resourcelibrary.setHasillegalactivities(organizationInfo.getHasillegalactivities() != null ? organizationInfo.getHasillegalactivities() : 0);
    resourcelibrary.setPatentcount(organizationInfo.getPatentcount() != null ? organizationInfo.getPatentcount() : 0);
    resourcelibrary.setPatentfornationalcount(organizationInfo.getPatentfornationalcount() != null ? organizationInfo.getPatentfornationalcount() : 0);
    resourcelibrary.setPatentfornewplantcount(organizationInfo.getPatentfornewplantcount() != null ? organizationInfo.getPatentfornewplantcount() : 0);
    resourcelibrary.setPatentforcropcount(organizationInfo.getPatentforcropcount() != null ? organizationInfo.getPatentforcropcount() : 0);
    resourcelibrary.setPatentfornewdrugcount(organizationInfo.getPatentfornewdrugcount() != null ? organizationInfo.getPatentfornewdrugcount() : 0);
    resourcelibrary.setPatentfortraditionalmedicinecount(organizationInfo.getPatentfortraditionalmedicinecount() != null ? organizationInfo.getPatentfortraditionalmedicinecount() : 0);
    resourcelibrary.setPatentforintegratedcircuitcount(organizationInfo.getPatentforintegratedcircuitcount() != null ? organizationInfo.getPatentforintegratedcircuitcount() : 0);
    resourcelibrary.setPatentforutilitycount(organizationInfo.getPatentforutilitycount() != null ? organizationInfo.getPatentforutilitycount() : 0);
    resourcelibrary.setPatentfordesigncount(organizationInfo.getPatentfordesigncount() != null ? organizationInfo.getPatentfordesigncount() : 0);
    resourcelibrary.setPatentforsoftwarecount(organizationInfo.getPatentforsoftwarecount() != null ? organizationInfo.getPatentforsoftwarecount() : 0);
    resourcelibrary.setHastransformation(organizationInfo.getHastransformation() != null ? organizationInfo.getHastransformation() : 0);
    resourcelibrary.setHasthreestations(organizationInfo.getHasthreestations() != null ? organizationInfo.getHasthreestations() : 0);
    resourcelibrary.setCooperation(organizationInfo.getCooperation() != null ? organizationInfo.getCooperation() : "");
    resourcelibrary.setCooperation1(organizationInfo.getCooperation1() != null ? organizationInfo.getCooperation1() : "");
    resourcelibrary.setContactemail(organizationInfo.getContactemail() != null ? organizationInfo.getContactemail() : "");
    resourcelibrary.setFinancialContact(organizationInfo.getFinancialcontact() != null ? organizationInfo.getFinancialcontact() : "");
    resourcelibrary.setFinancialContactphone(organizationInfo.getFinancialcontactphone() != null ? organizationInfo.getFinancialcontactphone() : "");
    resourcelibrary.setFinancialContactemail(organizationInfo.getFinancialContactemail() != null ? organizationInfo.getFinancialContactemail() : "");
    resourcelibrary.setTechnologyContact(organizationInfo.getTechnologycontact() != null ? organizationInfo.getTechnologycontact() : "");
    resourcelibrary.setTechnologyContactphone(organizationInfo.getTechnologycontactphone() != null ? organizationInfo.getTechnologycontactphone() : "");
    resourcelibrary.setTechnologyContactemail(organizationInfo.getTechnologyContactemail() != null ? organizationInfo.getTechnologyContactemail() : "");
    resourcelibrary.setTaxcode(organizationInfo.getTaxcode() != null ? organizationInfo.getTaxcode() : "");
    resourcelibrary.setComefrom(node);
    resourcelibrary.setManageStatus(organizationInfo.getManagestatus() != null ? organizationInfo.getManagestatus() : "");
    resourcelibrary.setFormername(organizationInfo.getFormername() != null ? organizationInfo.getFormername() : "");
    resourcelibrary.setPracticalCapital(organizationInfo.getPracticalcapital() != null ? organizationInfo.getPracticalcapital() : 0.0f);
    resourcelibrary.setTaxpayerCode(organizationInfo.getTaxpayercode() != null ? organizationInfo.getTaxpayercode() : "");
    resourcelibrary.setRegisterCode(organizationInfo.getRegistercode() != null ? organizationInfo.getRegistercode() : "");
    resourcelibrary.setRegisterOffice(organizationInfo.getRegisteroffice() != null ? organizationInfo.getRegisteroffice() : "");
    resourcelibrary.setSetuptime(organizationInfo.getRegistrationdate());
    resourcelibrary.setOperatingPeriod(organizationInfo.getOperatingperiod());
    resourcelibrary.setAdministrativeDivision(organizationInfo.getAdministrativedivision() != null ? organizationInfo.getAdministrativedivision() : "");
    resourcelibrary.setApprovaltime(organizationInfo.getApprovaltime());
    resourcelibrary.setBusinessScope(organizationInfo.getBusinessscope() != null ? organizationInfo.getBusinessscope() : "");
    resourcelibrary.setScienceContact(organizationInfo.getSciencecontact() != null ? organizationInfo.getSciencecontact() : "");
    resourcelibrary.setScienceContactphone(organizationInfo.getSciencecontactphone() != null ? organizationInfo.getSciencecontactphone() : "");
    resourcelibrary.setTownPlatform(organizationInfo.getTownplatform() != null ? organizationInfo.getTownplatform() : "");
    resourcelibrary.setLastyearrevenue(organizationInfo.getLastyearrevenue() != null ? organizationInfo.getLastyearrevenue() : 0);
    resourcelibrary.setLastyeardeductexpenses(organizationInfo.getLastyeardeductexpenses() != null ? organizationInfo.getLastyeardeductexpenses() : 0);
    // The identification year is taken from characters 2 through 5 of the high-tech enterprise
    // code, so any non-empty code must be at least six characters long. transferToElasticSearch
    // later parses this text as an integer, so those characters must be digits.
    resourcelibrary.setHighidentificationyear(StringUtils.isNotEmpty(organizationInfo.getHighenterprisecode()) ? organizationInfo.getHighenterprisecode().substring(2, 6) : "");
    resourcelibrary.setFeidipeoplecount(organizationInfo.getFeidipeoplecount() != null ? organizationInfo.getFeidipeoplecount() : 0);
    resourcelibrary.setFeidiarea(organizationInfo.getFeidiarea() != null ? organizationInfo.getFeidiarea() : 0);
    resourcelibrary.setThreeyearsrevenue(organizationInfo.getThreeyearsrevenue() != null ? organizationInfo.getThreeyearsrevenue() : 0);
    resourcelibrary.setThreeyeardeductexpenses(organizationInfo.getThreeyeardeductexpenses() != null ? organizationInfo.getThreeyeardeductexpenses() : 0);
    resourcelibrary.setTwoyearrevenue(organizationInfo.getTwoyearrevenue() != null ? organizationInfo.getTwoyearrevenue() : 0);
    resourcelibrary.setTwoyeardeductexpenses(organizationInfo.getTwoyeardeductexpenses() != null ? organizationInfo.getTwoyeardeductexpenses() : 0);
    // node must be non-null here. For this one node, each flag equal to 1 appends its code to
    // ishigh, separated by commas. Example: an ishigh of "" with iskunitaka 1 and hasregulationorg
    // 1 becomes "8301,8304". Only codes 8301 and 8304 are checked with contains before appending;
    // the other codes are appended whenever their flag is 1.
    if (node.equals("330122000")) {
      if (organizationInfo.getIskunitaka() != null && 1 == organizationInfo.getIskunitaka()) {
        if (!resourcelibrary.getIshigh().contains("8301")) {
          if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
            resourcelibrary.setIshigh("8301");
          } else {
            resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",8301");
          }
        }
      }
      if (organizationInfo.getHasregulationorg() != null && 1 == organizationInfo.getHasregulationorg()) {
        if (!resourcelibrary.getIshigh().contains("8304")) {
          if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
            resourcelibrary.setIshigh("8304");
          } else {
            resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",8304");
          }
        }
      }
      if (organizationInfo.getIsprovincialemphasisenterprise() != null && 1 == organizationInfo.getIsprovincialemphasisenterprise()) {
        if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
          resourcelibrary.setIshigh("3836");
        } else {
          resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",3836");
        }
      }
      if (organizationInfo.getIsprovincialenterprise() != null && 1 == organizationInfo.getIsprovincialenterprise()) {
        if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
          resourcelibrary.setIshigh("3837");
        } else {
          resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",3837");
        }
      }
      if (organizationInfo.getIshighandnewenterprise() != null && 1 == organizationInfo.getIshighandnewenterprise()) {
        if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
          resourcelibrary.setIshigh("3838");
        } else {
          resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",3838");
        }
      }
      if (organizationInfo.getIsprovincesciencesmall() != null && 1 == organizationInfo.getIsprovincesciencesmall()) {
        if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
          resourcelibrary.setIshigh("3839");
        } else {
          resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",3839");
        }
      }
      if (organizationInfo.getIseyasenterprise() != null && 1 == organizationInfo.getIseyasenterprise()) {
        if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
          resourcelibrary.setIshigh("3840");
        } else {
          resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",3840");
        }
      }
      if (organizationInfo.getIsmunicipalresearch() != null && 1 == organizationInfo.getIsmunicipalresearch()) {
        if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
          resourcelibrary.setIshigh("3841");
        } else {
          resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",3841");
        }
      }
      if (organizationInfo.getIsfeidienterprise() != null && 1 == organizationInfo.getIsfeidienterprise()) {
        if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
          resourcelibrary.setIshigh("3842");
        } else {
          resourcelibrary.setIshigh(resourcelibrary.getIshigh() + ",3842");
        }
      }
    }
    return resourcelibrary;
  }

  /**
   * 需求转换资源库Model
   *
   * @param companyTechrequirementLk
   * @return
   */
  public Resourcelibrary transferToResourceLibrary(CompanyTechrequirementLk companyTechrequirementLk, String node) {
    // Builds a restype-1 resource from a tech requirement, with zeroed counters, a random logo and
    // the requirement detail as both summary and content.
    System.out.println("需求资源转resourceModel" + JSON.toJSONString(companyTechrequirementLk));
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
    long snowid = idWorker.nextId();
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setTitle(companyTechrequirementLk.getTechrequirementname());
    resourcelibrary.setSummary(companyTechrequirementLk.getTechrequirementdetail() != null ? companyTechrequirementLk.getTechrequirementdetail() : "");
    resourcelibrary.setRestype(1);
    resourcelibrary.setTechtype(companyTechrequirementLk.getTechtype());
    resourcelibrary.setCapitalScale(companyTechrequirementLk.getCapitalScale());
    resourcelibrary.setCooperationmodel(companyTechrequirementLk.getCooperationmodel());
    resourcelibrary.setCooperateuniversity(companyTechrequirementLk.getCooperateuniversity());
    resourcelibrary.setCooperateexperts(companyTechrequirementLk.getCooperateexperts());
    // A non-zero connection id resolves two things: the owning organization, through the ConnOrgLk
    // row, and the contact name and number, through the connection. oid becomes 0 when no link row
    // exists. With connid 0, oid and the contact fields stay unset.
    if (companyTechrequirementLk.getConnid() != 0) {
      Connectioninfo connectioninfo = connectioninfoMapper.selectById(companyTechrequirementLk.getConnid());
      ConnOrgLk connOrgLk = new ConnOrgLk();
      connOrgLk.setConnid(companyTechrequirementLk.getConnid());
      connOrgLk = connOrgLkMapper.selectOne(connOrgLk);

      resourcelibrary.setOid(connOrgLk != null ? connOrgLk.getOrgid() : 0);
      if (connectioninfo != null) {
        resourcelibrary.setContactor(connectioninfo.getOrgcontact());
        resourcelibrary.setTel(connectioninfo.getOrgcontactnum());
      }
    }
    resourcelibrary.setCommcount(0L);
    resourcelibrary.setFavourcount(0L);
    resourcelibrary.setVisitcount(0L);
    resourcelibrary.setFocuscount(0L);
    resourcelibrary.setContent(companyTechrequirementLk.getTechrequirementdetail() != null ? companyTechrequirementLk.getTechrequirementdetail() : "");
    resourcelibrary.setCreator(companyTechrequirementLk.getCreator());
    resourcelibrary.setUpdater(companyTechrequirementLk.getUpdater());
    resourcelibrary.setCreatetime(companyTechrequirementLk.getCreatetime());
    resourcelibrary.setUpdatetime(companyTechrequirementLk.getUpdatetime());
    resourcelibrary.setLogo(imageSpiderCommon.getRandomPic(1));
    resourcelibrary.setCapitalScale(companyTechrequirementLk.getCapitalScale());
    resourcelibrary.setComefrom(node);
    resourcelibrary.setPositionaltitles(companyTechrequirementLk.getPosition());
    resourcelibrary.setIsstaysigncontract(companyTechrequirementLk.getIsstaysigncontract());
    resourcelibrary.setExpectsigncontractdate(companyTechrequirementLk.getExpectsigncontractdate());
    return resourcelibrary;
  }


  /**
   * 成果
   *
   * @param companyResearchfindingLk
   * @return
   */
  public Resourcelibrary transferToResourceLibrary(CompanyResearchfindingLk companyResearchfindingLk, String node) {
    // Builds a restype-2 resource. companyid becomes oid, which insertResourceLibrary uses
    // together with the title to find an existing row on import.
    System.out.println("成果资源转resourceModel" + JSON.toJSONString(companyResearchfindingLk));
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
    long snowid = idWorker.nextId();
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setTitle(companyResearchfindingLk.getResearchfindingname());
    resourcelibrary.setSummary(companyResearchfindingLk.getSummary());
    resourcelibrary.setRestype(2);
    resourcelibrary.setCooperationmodel(companyResearchfindingLk.getCooperationmodel());
    System.out.println("专利所属高校id:-----------" + companyResearchfindingLk.getCompanyid());
    resourcelibrary.setOid(companyResearchfindingLk.getCompanyid());
    resourcelibrary.setContactor(companyResearchfindingLk.getContactor() != null ? companyResearchfindingLk.getContactor() : "");
    resourcelibrary.setTel(companyResearchfindingLk.getTel() != null ? companyResearchfindingLk.getTel() : "");
    resourcelibrary.setCommcount(0L);
    resourcelibrary.setFavourcount(0L);
    resourcelibrary.setVisitcount(0L);
    resourcelibrary.setFocuscount(0L);
    resourcelibrary.setContent(companyResearchfindingLk.getResearchdetail() != null ? companyResearchfindingLk.getResearchdetail() : "");
    resourcelibrary.setCreator(companyResearchfindingLk.getCreator());
    resourcelibrary.setUpdater(companyResearchfindingLk.getUpdater());
    resourcelibrary.setCreatetime(companyResearchfindingLk.getCreatetime());
    resourcelibrary.setUpdatetime(companyResearchfindingLk.getUpdatetime());
    resourcelibrary.setLogo(imageSpiderCommon.getRandomPic(1));
    resourcelibrary.setComefrom(node);
    resourcelibrary.setDomain(companyResearchfindingLk.getDomain() != null ? companyResearchfindingLk.getDomain() : "");
    // Proficiency is parsed only when non-empty, and it must then be an integer string, otherwise
    // parseInt throws NumberFormatException.
    if (companyResearchfindingLk.getProficiency() != null && !companyResearchfindingLk.getProficiency().equals("")) {
      resourcelibrary.setProficiency(Integer.parseInt(companyResearchfindingLk.getProficiency()));
    }
    resourcelibrary.setEmail(companyResearchfindingLk.getEmail());
    // A blank summary is replaced by the research member text, which may itself be null.
    if (StringUtils.isBlank(resourcelibrary.getSummary())) {
      resourcelibrary.setSummary(companyResearchfindingLk.getResearchmember());
    }
    resourcelibrary.setInstitutioncode(companyResearchfindingLk.getIntellectualpropertylicensenum());  // 专利证书编号
    resourcelibrary.setIsipr(companyResearchfindingLk.getIsintellectualproperty());  // 是否有知识产权
    return resourcelibrary;
  }

  /**
   * 政策
   *
   * @param data
   * @return
   */
  public Resourcelibrary transferToResourceLibrary(PolicyBasicInfoExcelDataLishui data, String node) {
    // Builds a restype-34 policy resource. The level name maps to a category code through
    // policyLevelNameToType, so an unknown level leaves the category empty. The creator is always
    // the fixed id 3002.
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
    long snowid = idWorker.nextId();
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setCategory(policyLevelNameToType(data.getPolicyLevel()));
    resourcelibrary.setComefrom(node);
    resourcelibrary.setTitle(data.getTitle());
    resourcelibrary.setRestype(34);
    resourcelibrary.setCode(data.getPolicynumber());
    resourcelibrary.setContent(data.getContent());
    resourcelibrary.setUrl(data.getUrl());
    resourcelibrary.setContactor(data.getName());
    resourcelibrary.setTel(data.getTel());
    resourcelibrary.setRemark(data.getRemark());
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setCreator(3002L);
    return resourcelibrary;
  }

  /**
   * 人才转换资源库Model
   *
   * @param companyHighleveltalentsLk
   * @return
   */
  public Resourcelibrary transferToResourceLibrary(CompanyHighleveltalentsLk companyHighleveltalentsLk, String node) {
    // Copies a talent record into a resource. restype comes from the record's text type through
    // Integer.valueOf, so null or non-numeric text throws.
    System.out.println("人才资源转resourceModel" + JSON.toJSONString(companyHighleveltalentsLk));
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
    long snowid = idWorker.nextId();
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setTitle(companyHighleveltalentsLk.getName());
    resourcelibrary.setSummary(companyHighleveltalentsLk.getAbout() != null ? companyHighleveltalentsLk.getAbout() : "");
    resourcelibrary.setRestype(Integer.valueOf(companyHighleveltalentsLk.getRestype()));
    resourcelibrary.setOid(companyHighleveltalentsLk.getCompanyid());
    // Domain is left unset for node 320117400. For that node, transferToElasticSearch instead
    // derives the by6 label codes from the position text stored in positionaltitles.
    if (!"320117400".equals(node)) {
      resourcelibrary.setDomain(companyHighleveltalentsLk.getDomain());
    }
    resourcelibrary.setCategory(companyHighleveltalentsLk.getCategory());
    resourcelibrary.setTel(companyHighleveltalentsLk.getTel());
    resourcelibrary.setCommcount(0L);
    resourcelibrary.setFavourcount(0L);
    resourcelibrary.setVisitcount(0L);
    resourcelibrary.setFocuscount(0L);
    resourcelibrary.setContent(companyHighleveltalentsLk.getAbout() != null ? companyHighleveltalentsLk.getAbout() : "");
    resourcelibrary.setCreator(companyHighleveltalentsLk.getCreator());
    resourcelibrary.setUpdater(companyHighleveltalentsLk.getUpdater());
    resourcelibrary.setCreatetime(companyHighleveltalentsLk.getCreatetime());
    resourcelibrary.setUpdatetime(companyHighleveltalentsLk.getUpdatetime());
    resourcelibrary.setLogo(companyHighleveltalentsLk.getPhoto() != null ? companyHighleveltalentsLk.getPhoto() : "");
    resourcelibrary.setEmail(companyHighleveltalentsLk.getEmail() != null ? companyHighleveltalentsLk.getEmail() : "");
    resourcelibrary.setSex(companyHighleveltalentsLk.getSex() != null ? companyHighleveltalentsLk.getSex() : 0);
    resourcelibrary.setBirthday(companyHighleveltalentsLk.getBirthday() != null ? companyHighleveltalentsLk.getBirthday() : "");
    resourcelibrary.setAcademicdegree(companyHighleveltalentsLk.getAcademicdegree() != null ? companyHighleveltalentsLk.getAcademicdegree() : 0);
    resourcelibrary.setEducation(companyHighleveltalentsLk.getEducation() != null ? companyHighleveltalentsLk.getEducation() : 0);
    resourcelibrary.setPositionaltitles(companyHighleveltalentsLk.getPosition() != null ? companyHighleveltalentsLk.getPosition() : "");
    resourcelibrary.setRank(companyHighleveltalentsLk.getPositionaltitles() != null ? companyHighleveltalentsLk.getPositionaltitles() : "");//专技职称存储到rank中
    resourcelibrary.setComefrom(node);
    // For restype 8, the remark replaces the about text as content, while the summary keeps the
    // about text.
    if (8 == resourcelibrary.getRestype()) {
      resourcelibrary.setContent(companyHighleveltalentsLk.getRemark());
    }
    resourcelibrary.setRemark(companyHighleveltalentsLk.getRemark() != null ? companyHighleveltalentsLk.getRemark() : "");
    // ishigh carries the talent identification level here, and transferToElasticSearch publishes
    // it as status.
    resourcelibrary.setIshigh(companyHighleveltalentsLk.getTalentidentificationlevel());
    resourcelibrary.setPoliticallandscape(companyHighleveltalentsLk.getPoliticallandscape());
    resourcelibrary.setRegion(companyHighleveltalentsLk.getBirthplace());
    resourcelibrary.setCardno(companyHighleveltalentsLk.getCardno());
    resourcelibrary.setAffiliatedorg(companyHighleveltalentsLk.getAcademy());
    resourcelibrary.setFormername(companyHighleveltalentsLk.getTalentslabelname());


    return resourcelibrary;
  }

  /**
   * 任务转换资源库Model
   *
   * @param usersTaskInfo
   * @return
   */
  public Resourcelibrary transferToResourceLibrary(SysUsersTaskInfo usersTaskInfo, String node) {
    // With a null node, the existing resource whose otherid equals the task id is loaded; it must
    // exist, since get(0) is called on the query result, and it receives a new snowflake id. With
    // a node, a new restype-1 resource is built and tied to the task through otherid. Title,
    // summary, both type fields, capital scale, cooperation model, contact and content are
    // refreshed on both paths.
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    if (null == node) {
      //  根据任务ID查找已关联的资源
      resourcelibrary = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("otherid", usersTaskInfo.getId())).get(0);
      SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
      long snowid = idWorker.nextId();
      resourcelibrary.setSnowflakeid(snowid);
    } else {
      SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
      long snowid = idWorker.nextId();
      resourcelibrary.setSnowflakeid(snowid);
      resourcelibrary.setRestype(1);
      resourcelibrary.setOid(usersTaskInfo.getCompanyid());
      resourcelibrary.setCommcount(0L);
      resourcelibrary.setFavourcount(0L);
      resourcelibrary.setVisitcount(0L);
      resourcelibrary.setFocuscount(0L);
      resourcelibrary.setCreator(usersTaskInfo.getCreator());
      resourcelibrary.setUpdater(usersTaskInfo.getUpdater());
      resourcelibrary.setCreatetime(usersTaskInfo.getCreatetime());
      resourcelibrary.setUpdatetime(usersTaskInfo.getUpdatetime());
      resourcelibrary.setLogo(imageSpiderCommon.getRandomPic(1));
      resourcelibrary.setComefrom(node);
      resourcelibrary.setOtherid(usersTaskInfo.getId());
    }
    resourcelibrary.setTitle(usersTaskInfo.getProjectname());
    resourcelibrary.setSummary(usersTaskInfo.getRemark() != null ? usersTaskInfo.getRemark() : "");
    resourcelibrary.setTechtype(usersTaskInfo.getTasktype());
    resourcelibrary.setTasktype(usersTaskInfo.getTasktype());
    resourcelibrary.setCapitalScale(usersTaskInfo.getCapitalScale());
    resourcelibrary.setCooperationmodel(usersTaskInfo.getCooperationmodel());
    resourcelibrary.setContactor(usersTaskInfo.getContactor());
    resourcelibrary.setTel(usersTaskInfo.getTel());
    resourcelibrary.setContent(usersTaskInfo.getTaskintroduction() != null ? usersTaskInfo.getTaskintroduction() : "");
    return resourcelibrary;
  }

  /**
   * 专利转换成资源库Model
   *
   * @param companyIntellectualpropertyLk
   * @return
   */
  public Resourcelibrary transferToResourceLibrary(CompanyIntellectualpropertyLk companyIntellectualpropertyLk, String node) {
    // Builds a restype-19 resource from a patent. The application number goes into registerCode
    // and the application date into setuptime.
    System.out.println("专利资源转resourceModel" + JSON.toJSONString(companyIntellectualpropertyLk));
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
    long snowid = idWorker.nextId();
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setTitle(companyIntellectualpropertyLk.getIntellectualpropertyname());
    resourcelibrary.setRestype(19);
    resourcelibrary.setOid(companyIntellectualpropertyLk.getCompanyid());
    resourcelibrary.setCommcount(0L);
    resourcelibrary.setFavourcount(0L);
    resourcelibrary.setVisitcount(0L);
    resourcelibrary.setFocuscount(0L);
    resourcelibrary.setContactor(companyIntellectualpropertyLk.getApplyperson());
    resourcelibrary.setCreator(companyIntellectualpropertyLk.getCreator());
    resourcelibrary.setUpdater(companyIntellectualpropertyLk.getUpdater());
    resourcelibrary.setCreatetime(companyIntellectualpropertyLk.getCreatetime());
    resourcelibrary.setUpdatetime(companyIntellectualpropertyLk.getUpdatetime());
    resourcelibrary.setRegisterCode(companyIntellectualpropertyLk.getApplicationnumber());
    resourcelibrary.setSetuptime(companyIntellectualpropertyLk.getApplydate());
    resourcelibrary.setComefrom(node);
    return resourcelibrary;
  }

  /**
   * 活动转换成资源库Model
   *
   * @param activityInfo
   * @return
   */
  public Resourcelibrary transferToResourceLibrary(ActivityInfo activityInfo, String node) {
    // Mirrors the task converter. A null node starts from the resource named by otherid on the
    // activity's first record with status USERS_TASKTYPE_5300, or from a blank resource when no
    // such record exists; when a record exists, selectById must find that resource. A non-null
    // node builds a new restype-37 resource.
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    if (null == node) {
      //  根据活动记录查找已关联的资源
      ActivityRecord entity = new ActivityRecord();
      List<ActivityRecord> activityRecordList = activityRecordMapper.selectList(new EntityWrapper().eq("activityid", activityInfo.getId()).eq("status", Constant.USERS_TASKTYPE_5300));
      if (CollectionUtils.isNotEmpty(activityRecordList)) {
        resourcelibrary = resourcelibraryMapper.selectById(activityRecordList.get(0).getOtherid());
      }
      SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
      long snowid = idWorker.nextId();
      resourcelibrary.setSnowflakeid(snowid);
    } else {
      SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
      long snowid = idWorker.nextId();
      resourcelibrary.setSnowflakeid(snowid);
      resourcelibrary.setRestype(37);
      resourcelibrary.setCommcount(0L);
      resourcelibrary.setFavourcount(0L);
      resourcelibrary.setVisitcount(0L);
      resourcelibrary.setFocuscount(0L);
      resourcelibrary.setCreator(activityInfo.getCreator());
      resourcelibrary.setUpdater(activityInfo.getUpdater());
      resourcelibrary.setCreatetime(activityInfo.getCreatetime());
      resourcelibrary.setUpdatetime(activityInfo.getUpdatetime());
      resourcelibrary.setLogo(imageSpiderCommon.getRandomPic(1));
      resourcelibrary.setComefrom(node);
    }
    resourcelibrary.setAddress(activityInfo.getAddr()); //活动的地址字段传给资源地址字段
    resourcelibrary.setTitle(activityInfo.getName());
    resourcelibrary.setSummary(activityInfo.getRemark() != null ? activityInfo.getRemark() : "");
    resourcelibrary.setTechtype(activityInfo.getType());
    resourcelibrary.setTasktype(activityInfo.getType());
    resourcelibrary.setCapitalScale(activityInfo.getCost());
    // The contact is the creator id as text. A null creator gives the string "null" through string
    // concatenation.
    resourcelibrary.setContactor(activityInfo.getCreator() + "");
    resourcelibrary.setContent(activityInfo.getContent() != null ? activityInfo.getContent() : "");
    return resourcelibrary;
  }


  /**
   * 资源库 转 esmodel
   *
   * @param resourcelibrary
   * @return
   */
  public ElasticSearchTTCModel transferToElasticSearch(Resourcelibrary resourcelibrary, String claid, String node) {

    // Maps a saved resource to the index model. The resource needs a database id, because the type
    // list, the unique key and the sort lookup all read it. The counts pass through
    // Math.toIntExact, so values beyond int range throw ArithmeticException.
    ElasticSearchTTCModel elasticSearchTTCModel = new ElasticSearchTTCModel();
    elasticSearchTTCModel.setVisitcount(Math.toIntExact(resourcelibrary.getVisitcount() != null ? resourcelibrary.getVisitcount() : 0L));
    elasticSearchTTCModel.setCommcount(Math.toIntExact(resourcelibrary.getCommcount() != null ? resourcelibrary.getCommcount() : 0L));
    elasticSearchTTCModel.setFavourcount(Math.toIntExact(resourcelibrary.getFavourcount() != null ? resourcelibrary.getFavourcount() : 0L));
    elasticSearchTTCModel.setSource(node);
    // type is the comma-joined list from getResType. For example, enabled links 6 and 35 give
    // "6,35".
    elasticSearchTTCModel.setType(getResType(resourcelibrary));
    // unique holds the database id as text, while id holds the snowflake id, which is the key the
    // repository save uses.
    elasticSearchTTCModel.setUnique(String.valueOf(resourcelibrary.getId()));
    elasticSearchTTCModel.setId(resourcelibrary.getSnowflakeid());
    log.info("set content:{}", resourcelibrary.getContent());
    elasticSearchTTCModel.setContent(resourcelibrary.getContent());
    elasticSearchTTCModel.setSummary(resourcelibrary.getSummary());
    elasticSearchTTCModel.setTitle(resourcelibrary.getTitle());
    elasticSearchTTCModel.setTechtype(resourcelibrary.getTechtype() == null ? 0 : resourcelibrary.getTechtype());
    elasticSearchTTCModel.setNewtitle(resourcelibrary.getTitle());
    elasticSearchTTCModel.setAcademicdegree(resourcelibrary.getAcademicdegree() == null ? 0 : resourcelibrary.getAcademicdegree());
    // clickthrough carries the creator id parsed as an int, so a creator above Integer.MAX_VALUE
    // throws NumberFormatException.
    elasticSearchTTCModel.setClickthrough(Integer.parseInt(resourcelibrary.getCreator() != null ? resourcelibrary.getCreator().toString() : "0"));//用的creator
    elasticSearchTTCModel.setCompositescore(Float.parseFloat(resourcelibrary.getScoretotal() != null ? resourcelibrary.getScoretotal().toString() : "0"));
    // status is the ishigh code list, with a blank list becoming "".
    elasticSearchTTCModel.setStatus(StringUtils.isBlank(resourcelibrary.getIshigh()) ? "" : resourcelibrary.getIshigh());
    elasticSearchTTCModel.setCapitalScale(resourcelibrary.getCapitalScale() == null ? 0 : resourcelibrary.getCapitalScale());
    // The address prefers the town platform, then the street address, then "".
    elasticSearchTTCModel.setAddress(StringUtils.isNotBlank(resourcelibrary.getTownPlatform()) ? resourcelibrary.getTownPlatform() : (StringUtils.isNotBlank(resourcelibrary.getAddress()) ? resourcelibrary.getAddress() : ""));
    elasticSearchTTCModel.setGroupid(claid);
    elasticSearchTTCModel.setCooperationmodel(resourcelibrary.getCooperationmodel() == null ? "" : resourcelibrary.getCooperationmodel());
    elasticSearchTTCModel.setPrimTag(resourcelibrary.getCategory());
    // An oid of null or 0 means there is no organization, so school stays unset. A stored oid
    // without a matching organization also leaves it unset.
    if ((resourcelibrary.getOid() != null) && (resourcelibrary.getOid() != 0L)) {
      OrganizationInfo organizationInfo = organizationInfoMapper.selectById(resourcelibrary.getOid());
      if (organizationInfo != null) {
        elasticSearchTTCModel.setSchool(organizationInfo.getName() != null ? organizationInfo.getName() : "");
      }
    }
    // enterprisescale is the rank that getEnterpriseScaleByOrgScale derives from the scale text,
    // with 0 when nothing matches.
    elasticSearchTTCModel.setEnterprisescale(getEnterpriseScaleByOrgScale(resourcelibrary.getOrgscale()));

    // Both times are formatted from createtime, and insertES replaces them with the current time
    // when they come back blank.
    elasticSearchTTCModel.setPublishTime(Util.dateFormat2(resourcelibrary.getCreatetime()));
    elasticSearchTTCModel.setTimestamp(Util.dateFormat2(resourcelibrary.getCreatetime()));

    // by9 is the star type as a Double, or null when there is no star type.
    elasticSearchTTCModel.setBy9(resourcelibrary.getStarType() == null ? null : Double.valueOf(resourcelibrary.getStarType().toString()));

    //根据资源Id查找资源排序表
    List<ResourceSortLk> resourceSortLkList = resourceSortLkMapper.selectList(new EntityWrapper().eq("resourceid", resourcelibrary.getId()));
    if (CollectionUtils.isNotEmpty(resourceSortLkList)) {
      elasticSearchTTCModel.setBy4(resourceSortLkList.get(0).getBy4());
      elasticSearchTTCModel.setBy3(resourceSortLkList.get(0).getBy3());
    }
    //按职称名称匹配标签编码，写入by6
    if("320117400".equals(node)){
      // For node 320117400, the codes of every label whose name equals the positional title are
      // joined with commas; two matches with codes 101 and 205 give "101,205". The trailing comma
      // is cut only when at least one label matched, so no match leaves by6 unset.
      List<LabelIntelligentCommonInfo> labelIntelligentCommonInfos = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node",node).eq("by1","positionaltitles"));
      if(labelIntelligentCommonInfos != null && resourcelibrary.getPositionaltitles() != null && !resourcelibrary.getPositionaltitles().equals("")){
        StringBuilder codes = new StringBuilder();
        for(LabelIntelligentCommonInfo label : labelIntelligentCommonInfos){
          if(resourcelibrary.getPositionaltitles().equals(label.getName())){
            codes.append(label.getCode()).append(",");
          }
        }
        if(codes.length()>0){
          codes =new StringBuilder(codes.substring(0,codes.length()-1));
          elasticSearchTTCModel.setBy6(codes.toString());
        }
      }
    }
    elasticSearchTTCModel.setCreator(String.valueOf(resourcelibrary.getCreator()));
    elasticSearchTTCModel.setFixtype(resourcelibrary.getFixtype());
    elasticSearchTTCModel.setNewpositionaltitles(resourcelibrary.getPositionaltitles());

    elasticSearchTTCModel.setLogo(resourcelibrary.getLogo() != null ? resourcelibrary.getLogo() : "");
    elasticSearchTTCModel.setSnowflakeID(String.valueOf(resourcelibrary.getSnowflakeid()));
    // updateTime is the creation time. insertES fills it with the current time when createtime was
    // null.
    elasticSearchTTCModel.setUpdateTime(resourcelibrary.getCreatetime());
    //企业专利统计信息
    elasticSearchTTCModel.setPatentcount(resourcelibrary.getPatentcount());
    elasticSearchTTCModel.setPatentforutilitycount(resourcelibrary.getPatentforutilitycount());
    elasticSearchTTCModel.setPatentforsoftwarecount(resourcelibrary.getPatentforsoftwarecount());

    elasticSearchTTCModel.setYesteryearrevenue(resourcelibrary.getLastyearrevenue());
    elasticSearchTTCModel.setYesteryeardeduct(resourcelibrary.getLastyeardeductexpenses());
    // highidentificationyear must be digits when it is non-empty, or Integer.valueOf throws
    // NumberFormatException.
    elasticSearchTTCModel.setHighidentificationdate(StringUtils.isNotEmpty(resourcelibrary.getHighidentificationyear()) ? Integer.valueOf(resourcelibrary.getHighidentificationyear()) : 0);
    elasticSearchTTCModel.setFeidiarea(resourcelibrary.getFeidiarea() != null ? resourcelibrary.getFeidiarea() : 0.0);
    elasticSearchTTCModel.setFeidipeoplecount(resourcelibrary.getFeidipeoplecount() != null ? resourcelibrary.getFeidipeoplecount() : 0);
    elasticSearchTTCModel.setHighdomain(resourcelibrary.getDomain());

    //按当前年度通过反射写入近三年的营收与扣除费用字段
    try {
      // The model's fields are named by year. With current year Y, the three-years-ago,
      // two-years-ago and last-year figures land in revenue(Y-3), revenue(Y-2) and revenue(Y-1),
      // and in the matching deductexpenses fields. The model must declare fields for those years.
      // A missing field, or any other reflection error, becomes a RuntimeException with a fixed
      // message, so insertES never reaches the save.
      int i = Calendar.getInstance().get(Calendar.YEAR);//当前年度
      Class<? extends ElasticSearchTTCModel> clazz = elasticSearchTTCModel.getClass();
      Field f1 = clazz.getDeclaredField("revenue" + (i - 3));
      f1.setAccessible(true);
      f1.set(elasticSearchTTCModel, resourcelibrary.getThreeyearsrevenue());
      Field f2 = clazz.getDeclaredField("deductexpenses" + (i - 3));
      f2.setAccessible(true);
      f2.set(elasticSearchTTCModel, resourcelibrary.getThreeyeardeductexpenses());
      Field f3 = clazz.getDeclaredField("revenue" + (i - 2));
      f3.setAccessible(true);
      f3.set(elasticSearchTTCModel, resourcelibrary.getTwoyearrevenue());
      Field f4 = clazz.getDeclaredField("deductexpenses" + (i - 2));
      f4.setAccessible(true);
      f4.set(elasticSearchTTCModel, resourcelibrary.getTwoyeardeductexpenses());
      Field f5 = clazz.getDeclaredField("revenue" + (i - 1));
      f5.setAccessible(true);
      f5.set(elasticSearchTTCModel, resourcelibrary.getLastyearrevenue());
      Field f6 = clazz.getDeclaredField("deductexpenses" + (i - 1));
      f6.setAccessible(true);
      f6.set(elasticSearchTTCModel, resourcelibrary.getLastyeardeductexpenses());
    } catch (Exception e) {
      throw new RuntimeException("构建反射条件时异常");
    }
    return elasticSearchTTCModel;
  }

  /**
   * 设置ES type 通过机构type判断ES
   *
   * @param type
   * @return
   */
  private Integer getResType(Integer type) {
    // Maps an organization type to a restype: 10105 gives 7, and everything else, including 10104,
    // gives 6. type must be non-null, because the switch unboxes it; the organization converter
    // passes 0 for a null type.
    Integer result = 0;
    switch (type) {
      case 10104: //孵化器
        result = 6;
        break;
      case 10105: //加速器
        result = 7;
        break;
      default:
        result = 6;
        break;
    }
    return result;
  }


  /**
   * 插入资源分类关系
   *
   * @param resourcelibrary
   * @param claid           分类ID 多个用逗号分隔
   * @return
   */
  public ResultModel insertResclaid(Resourcelibrary resourcelibrary, String claid) {
    // Creates one relation per comma-separated class id and skips ids the resource is already
    // linked to, so repeated calls add nothing. claid must be non-null. Example: "12,34" for a
    // resource already linked to 12 inserts and counts only the 34 relation. A non-numeric id
    // stops the loop, leaves earlier relations in place, and returns code
    // INTERFACE_STATUS_CODE_3351 with the exception text; otherwise the model is returned
    // unchanged.
    ResultModel resultModel = new ResultModel();
    String cid[] = claid.split(",");
    try {
      for (int i = 0; i < cid.length; i++) {
        List<Resourceclassrelation> reslist = resourceclassrelationMapper.selectList(new EntityWrapper().eq("resid", resourcelibrary.getId()).eq("claid", Long.parseLong(cid[i])));
        if (reslist.size() == 0) {
          Resourceclassrelation resourceclassrelation = new Resourceclassrelation();
          resourceclassrelation.setResid(resourcelibrary.getId());
          resourceclassrelation.setClaid(Long.parseLong(cid[i]));
          resourceclassrelation.setCreator(resourcelibrary.getCreator());
          resourceclassrelation.setUpdater(resourcelibrary.getUpdater());
          resourceclassrelation.setRestype(resourcelibrary.getRestype());
          resourceclassrelationMapper.insert(resourceclassrelation);

          //分类信息数累加
          ConinfoClassification classification = new ConinfoClassification();
          // A restype of 34 is rewritten to 3 on the caller's own object before the classification
          // lookup by moduleid. The object keeps restype 3 for later ids in the loop and after
          // return. With several new ids, the first relation is stored with 34 and the later ones
          // with 3.
          if (resourcelibrary.getRestype() == 34) {
            resourcelibrary.setRestype(3);
          }
          classification.setModuleid(resourcelibrary.getRestype());
          classification.setParentid(Long.parseLong(cid[i]));
          // selectOne matches on moduleid and parentid. When a classification is found, its
          // infocount is raised by 1 through classificationService.
          classification = coninfoClassificationMapper.selectOne(classification);
          if (classification != null) {
            classificationService.upsertClassClick(classification.getId(), 1, "infocount");
          }


        }
      }
    } catch (NumberFormatException e) {
      resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
      resultModel.setMessage(e.toString());
    }
    return resultModel;
  }

  /**
   * 用户转资源库
   */
  private Resourcelibrary transferToResourceLibrary(SysUsersInfo sysUsersInfo, String node) {
    // Builds a minimal restype-35 resource for a user: the username as title, zeroed counters, and
    // no content or organization.
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
    long snowid = idWorker.nextId();
    resourcelibrary.setTitle(sysUsersInfo.getUsername());
    resourcelibrary.setCardno(sysUsersInfo.getCardno());//用来记录用户唯一标识身份证编号
    resourcelibrary.setRestype(35);
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setComefrom(node);
    resourcelibrary.setCreator(sysUsersInfo.getCreator());
    resourcelibrary.setUpdater(sysUsersInfo.getUpdater());
    resourcelibrary.setCommcount(0L);
    resourcelibrary.setFavourcount(0L);
    resourcelibrary.setVisitcount(0L);
    resourcelibrary.setFocuscount(0L);
    return resourcelibrary;
  }

  /**
   * 项目转资源库
   */
  private Resourcelibrary transferToResourceLibrary(CompanyProjectLk projectLk, String node) {
    // Builds a restype-36 resource. The amount becomes capitalScale, and the project's time range,
    // demander and achievement side are copied.
    Resourcelibrary resourcelibrary = new Resourcelibrary();
    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);      //雪花ID
    long snowid = idWorker.nextId();
    resourcelibrary.setTitle(projectLk.getProjectname());
    resourcelibrary.setContent(projectLk.getProjectdetail());

    resourcelibrary.setCapitalScale(projectLk.getMount());
    resourcelibrary.setCooperationmodel(projectLk.getCooperationmodel());
    resourcelibrary.setStarttime(projectLk.getStarttime());
    resourcelibrary.setEndtime(projectLk.getEndtime());
    resourcelibrary.setDemander(projectLk.getDemander());
    resourcelibrary.setAchievementside(projectLk.getAchievementside());

    resourcelibrary.setRestype(36);
    resourcelibrary.setSnowflakeid(snowid);
    resourcelibrary.setCreator(projectLk.getCreator());
    resourcelibrary.setUpdater(projectLk.getUpdater());
    resourcelibrary.setComefrom(node);
    resourcelibrary.setCommcount(0L);
    resourcelibrary.setFavourcount(0L);
    resourcelibrary.setVisitcount(0L);
    resourcelibrary.setFocuscount(0L);
    return resourcelibrary;
  }


  /**
   * 插入资源枚举
   *
   * @param resourcelibrary
   * @param restype
   * @return
   */
  public int insertResTypeLk(Resourcelibrary resourcelibrary, int restype) {
    // Ensures there is one link per resource id and type. An existing link is written back
    // unchanged with updateById; otherwise a new link is inserted, with a null creator or updater
    // stored as 0. The mapper's affected-row count is returned. The resource must already have a
    // database id.
    ResTypeLk resTypeLk = new ResTypeLk();
    resTypeLk.setResid(resourcelibrary.getId());
    resTypeLk.setType((long) restype);
    resTypeLk = resTypeLkMapper.selectOne(resTypeLk);
    if (resTypeLk == null) {
      resTypeLk = new ResTypeLk();
      resTypeLk.setResid(resourcelibrary.getId());
      resTypeLk.setType((long) restype);
      resTypeLk.setCreator(resourcelibrary.getCreator() != null ? resourcelibrary.getCreator() : 0L);
      resTypeLk.setUpdater(resourcelibrary.getUpdater() != null ? resourcelibrary.getUpdater() : 0L);
      return resTypeLkMapper.insert(resTypeLk);
    } else {
      return resTypeLkMapper.updateById(resTypeLk);
    }
  }

  /**
   * Returns the resources created by the given user with the given restype, or an empty list when
   * none exist.
   */
  public List<Resourcelibrary> getreslistByUserid(long userid, int type) {
    List<Resourcelibrary> reslist = resourcelibraryMapper.selectList(new EntityWrapper().eq("creator", userid).eq("restype", type));
    return reslist;
  }

  /**
   * 获取资源ES类型
   *
   * @param resourcelibrary
   * @return
   */
  public String getResType(Resourcelibrary resourcelibrary) {
    // Joins the types of the resource's enabled ResTypeLk rows with commas, in the order the query
    // returns them. With no enabled rows, the resource's own restype is used, which must then be
    // non-null.
    String result = "";
    List<ResTypeLk> resTypeLks = resTypeLkMapper.selectList(new EntityWrapper().eq("resid", resourcelibrary.getId()).eq("isenabled", 1));
    if (resTypeLks.size() > 0) {
      for (ResTypeLk r : resTypeLks) {
        result = result + r.getType().toString() + ",";
      }
      result = result.length() > 0 ? result.substring(0, result.length() - 1) : resourcelibrary.getRestype().toString();
    } else {
      result = resourcelibrary.getRestype().toString();
    }

    return result;
  }


  /**
   * Returns 0 for blank text or "0.00". Compound words are tested first, because HashMap iteration
   * order is unspecified and the loop would otherwise match their single-character parts. For
   * example, "中小企业" contains "中", "小" and "中小", and the explicit check returns 3 rather than 5 or
   * 2. Otherwise the first key the loop finds in the text wins, and text containing no key gives
   * 0.
   */
  public Integer getEnterpriseScaleByOrgScale(String orgScale) {
    if (StringUtils.isBlank(orgScale) || "0.00".equals(orgScale)) {
      return 0;
    }
    if (orgScale.contains("规上")) {
      return ORG_SCALE_MAP.get("规上");
    }
    if (orgScale.contains("小微")) {
      return ORG_SCALE_MAP.get("小微");
    }
    if (orgScale.contains("中小")) {
      return ORG_SCALE_MAP.get("中小");
    }
    for (String key : ORG_SCALE_MAP.keySet()) {
      if (orgScale.contains(key)) {
        return ORG_SCALE_MAP.get(key);
      }
    }
    return 0;
  }

  /**
   * Maps the four level names to category codes; any other name gives an empty category. A null
   * name also gives an empty category.
   */
  public String policyLevelNameToType(String policyLevelName) {
    // The returned code becomes the policy's category, which transferToElasticSearch publishes as
    // primTag.
    if ("省级".equals(policyLevelName)) {
      return "3791";
    } else if ("市级".equals(policyLevelName)) {
      return "3792";
    } else if ("区级".equals(policyLevelName)) {
      return "3793";
    } else if ("其他".equals(policyLevelName)) {
      return "3794";
    } else {
      return "";
    }
  }

  /**
   * Fills the patent summary only when at least one of the three counts is present. Otherwise it
   * returns an empty object with a null companyid, which insertCompanyPatentInfo treats as nothing
   * to insert. A null total count becomes 0; the other two counts stay as given.
   */
  public CompanyPatentInfo transferToCompanyPatentInfo(OrganizationInfo organizationInfo, String node) {
    CompanyPatentInfo companyPatentInfo = new CompanyPatentInfo();

    if (organizationInfo.getPatentcount() != null || organizationInfo.getPatentforutilitycount() != null
      || organizationInfo.getPatentforsoftwarecount() != null) {

      companyPatentInfo.setCompanyid(organizationInfo.getId());
      companyPatentInfo.setPatentcount(organizationInfo.getPatentcount() != null ? organizationInfo.getPatentcount() : 0);
      companyPatentInfo.setPatentforutilitycount(organizationInfo.getPatentforutilitycount());
      companyPatentInfo.setPatentforsoftwarecount(organizationInfo.getPatentforsoftwarecount());
      companyPatentInfo.setNode(node);
      companyPatentInfo.setIsenabled(1);
    }


    return companyPatentInfo;


  }

  /**
   * Inserts a patent summary for the organization and node when none is enabled, and otherwise
   * overwrites the first enabled one. The else branch also runs when nothing is stored and the
   * organization has no counts; in that case nothing is written but Util.IS_HAS_SAME_ORG is still
   * set.
   */
  public void insertCompanyPatentInfo(OrganizationInfo organizationInfo, String node) {
    CompanyPatentInfo companyPatentInfo = transferToCompanyPatentInfo(organizationInfo, node);
    List<CompanyPatentInfo> patentInfos = companyPatentInfoMapper.selectList(new EntityWrapper().eq("companyid", organizationInfo.getId()).eq("node", node).eq("isenabled", 1));


    if (CollectionUtils.isEmpty(patentInfos) && companyPatentInfo != null && companyPatentInfo.getCompanyid() != null) {
      companyPatentInfo.setCreatetime(new Date());
      companyPatentInfoMapper.insert(companyPatentInfo);
    } else {
      if (CollectionUtils.isNotEmpty(patentInfos)) {
        companyPatentInfo.setId(patentInfos.get(0).getId());
        companyPatentInfo.setCompanyid(patentInfos.get(0).getCompanyid());
        companyPatentInfoMapper.updateById(companyPatentInfo);
      }
      Util.IS_HAS_SAME_ORG = true;
    }

  }


  /**
   * Returns an object with companyid set only when iskunitaka is 1. Every designation converter
   * below follows the same rule with its own flag, and the matching insert method treats a null
   * companyid as nothing to insert.
   */
  public CompanyKunitakainfo transferToKunitakainfo(OrganizationInfo organizationInfo, String node) {
    CompanyKunitakainfo kunitakainfo = new CompanyKunitakainfo();
    if (organizationInfo.getIskunitaka() != null && organizationInfo.getIskunitaka() == 1) {

      kunitakainfo.setCompanyid(organizationInfo.getId());
      kunitakainfo.setIskunitaka(organizationInfo.getIskunitaka());
      kunitakainfo.setHighenterprisecode(organizationInfo.getHighenterprisecode() != null ? organizationInfo.getHighenterprisecode() : "");
      kunitakainfo.setHighandnewcode(organizationInfo.getHighandnewcode() != null ? organizationInfo.getHighandnewcode() : "");

      kunitakainfo.setNode(node);
    }

    return kunitakainfo;
  }

  public void insertCompanyKunitakainfo(OrganizationInfo organizationInfo, String node) {
    CompanyKunitakainfo kunitakainfo = transferToKunitakainfo(organizationInfo, node);

    // Existing rows are matched on company, node and an iskunitaka of 1.
    List<CompanyKunitakainfo> kunitakainfos = kunitakainfoMapper.selectList(new EntityWrapper().eq("companyid", organizationInfo.getId()).eq("iskunitaka", 1).eq("node", node));

    if (CollectionUtils.isEmpty(kunitakainfos) && kunitakainfo != null && kunitakainfo.getCompanyid() != null) {
      kunitakainfo.setCreatetime(new Date());
      kunitakainfoMapper.insert(kunitakainfo);
    } else {
      if (CollectionUtils.isNotEmpty(kunitakainfos)) {
        kunitakainfo.setId(kunitakainfos.get(0).getId());
        kunitakainfo.setCompanyid(kunitakainfos.get(0).getCompanyid());
        // Every column is written, so a flag that is no longer 1 clears the row; createtime and
        // req_id, which the converter does not fill, are carried over from the stored row.
        kunitakainfo.setCreatetime(kunitakainfos.get(0).getCreatetime());
        kunitakainfo.setReqId(kunitakainfos.get(0).getReqId());
        kunitakainfoMapper.updateAllColumnById(kunitakainfo);
      }
      Util.IS_HAS_SAME_ORG = true;
    }
  }

  /**
   * Matches existing rows by node and company only, without the flag filter the sibling methods
   * use. When the organization's flag is not 1, the update carries only the copied id and
   * companyid.
   */
  public void insertCompanyProvincialEmphasis(OrganizationInfo organizationInfo, String node) {
    CompanyProvincialEmphasis companyProvincialEmphasis = transferToCompanyProvincialEmphasis(organizationInfo, node);
    List<CompanyProvincialEmphasis> companyProvincialEmphases = provincialEmphasisMapper.selectList(new EntityWrapper().eq("node", node).eq("companyid", organizationInfo.getId()));
    if (companyProvincialEmphasis != null && CollectionUtils.isEmpty(companyProvincialEmphases) && companyProvincialEmphasis.getCompanyid() != null) {
      companyProvincialEmphasis.setCreatetime(new Date());
      provincialEmphasisMapper.insert(companyProvincialEmphasis);
    } else {
      if (CollectionUtils.isNotEmpty(companyProvincialEmphases)) {
        companyProvincialEmphasis.setId(companyProvincialEmphases.get(0).getId());
        companyProvincialEmphasis.setCompanyid(companyProvincialEmphases.get(0).getCompanyid());
        provincialEmphasisMapper.updateById(companyProvincialEmphasis);
      }
      Util.IS_HAS_SAME_ORG = true;
    }

  }

  /**
   * The recognition date comes from emphasisdate, and a null emphasis name becomes "".
   */
  public CompanyProvincialEmphasis transferToCompanyProvincialEmphasis(OrganizationInfo organizationInfo, String node) {
    CompanyProvincialEmphasis companyProvincialEmphasis = new CompanyProvincialEmphasis();
    if (organizationInfo.getIsprovincialemphasisenterprise() != null && organizationInfo.getIsprovincialemphasisenterprise() == 1) {
      companyProvincialEmphasis.setCompanyid(organizationInfo.getId());
      companyProvincialEmphasis.setIsemphasis(1);
      companyProvincialEmphasis.setRecognizedate(organizationInfo.getEmphasisdate());

      companyProvincialEmphasis.setEmphasisname(organizationInfo.getEmphasisname() != null ? organizationInfo.getEmphasisname() : "");
      companyProvincialEmphasis.setNode(node);
    }

    return companyProvincialEmphasis;
  }

  /**
   * Looks up rows by company and isprovincialenterprise 1 in any node. A row made for another node
   * is therefore updated, and no second row is inserted for this node.
   */
  public void insertCompanyProvincial(OrganizationInfo organizationInfo, String node) {
    CompanyProvincial companyProvincial = transferToCompanyProvincial(organizationInfo, node);
    List<CompanyProvincial> companyProvincials = provincialMapper.selectList(new EntityWrapper().eq("isprovincialenterprise", 1).eq("companyid", organizationInfo.getId()));
    if (CollectionUtils.isEmpty(companyProvincials) && companyProvincial != null && companyProvincial.getCompanyid() != null) {
      companyProvincial.setCreatetime(new Date());
      provincialMapper.insert(companyProvincial);
    } else {
      if (CollectionUtils.isNotEmpty(companyProvincials)) {
        companyProvincial.setId(companyProvincials.get(0).getId());
        companyProvincial.setCompanyid(companyProvincials.get(0).getCompanyid());
        provincialMapper.updateById(companyProvincial);
      }
      Util.IS_HAS_SAME_ORG = true;
    }
  }


  /**
   * Unlike the emphasis converter, this one keeps a null provincial name as null.
   */
  public CompanyProvincial transferToCompanyProvincial(OrganizationInfo organizationInfo, String node) {
    CompanyProvincial companyProvincial = new CompanyProvincial();
    if (organizationInfo.getIsprovincialenterprise() != null && organizationInfo.getIsprovincialenterprise() == 1) {
      companyProvincial.setCompanyid(organizationInfo.getId());
      companyProvincial.setIsprovincialenterprise(1);
      companyProvincial.setRecognizedate(organizationInfo.getProvincialdate());

      companyProvincial.setProvincialname(organizationInfo.getProvincialname());
      companyProvincial.setNode(node);

    }


    return companyProvincial;
  }

  /**
   * Same insert-or-update shape as the siblings, keyed on company, node and isprovincialhighandnew
   * 1.
   */
  public void insertCompanyProvincialHighandnew(OrganizationInfo organizationInfo, String node) {
    CompanyProvincialHighandnew companyProvincialHighandnew = transferToCompanyProvincialHighandnew(organizationInfo, node);
    List<CompanyProvincialHighandnew> companyProvincialHighandnews = provincialHighandnewMapper.selectList(new EntityWrapper().eq("companyid", organizationInfo.getId()).eq("isprovincialhighandnew", 1).eq("node", node));

    if (CollectionUtils.isEmpty(companyProvincialHighandnews) && companyProvincialHighandnew != null && companyProvincialHighandnew.getCompanyid() != null) {
      companyProvincialHighandnew.setCreatetime(new Date());
      provincialHighandnewMapper.insert(companyProvincialHighandnew);
    } else {
      if (CollectionUtils.isNotEmpty(companyProvincialHighandnews)) {
        companyProvincialHighandnew.setId(companyProvincialHighandnews.get(0).getId());
        companyProvincialHighandnew.setCompanyid(companyProvincialHighandnews.get(0).getCompanyid());
        provincialHighandnewMapper.updateById(companyProvincialHighandnew);
      }
      Util.IS_HAS_SAME_ORG = true;
    }
  }

  /**
   * The recognition date and name come from the organization's highandnew fields.
   */
  public CompanyProvincialHighandnew transferToCompanyProvincialHighandnew(OrganizationInfo organizationInfo, String node) {
    CompanyProvincialHighandnew companyProvincialHighandnew = new CompanyProvincialHighandnew();
    if (organizationInfo.getIshighandnewenterprise() != null && organizationInfo.getIshighandnewenterprise() == 1) {
      companyProvincialHighandnew.setCompanyid(organizationInfo.getId());
      companyProvincialHighandnew.setIsprovincialhighandnew(1);
      companyProvincialHighandnew.setRecognizedate(organizationInfo.getHighandnewdate());

      companyProvincialHighandnew.setHighandnewname(organizationInfo.getHighandnewname());
      companyProvincialHighandnew.setNode(node);
    }

    return companyProvincialHighandnew;
  }

  /**
   * Keyed on company, node and isprovincesciencesmall 1. As with the siblings, the shared
   * duplicate flag is set whenever no insert happens.
   */
  public void insertCompanyProvincialScienceSmall(OrganizationInfo organizationInfo, String node) {
    CompanyProvincialScienceSmall companyProvincialScienceSmall = transferToCompanyProvincialScienceSmall(organizationInfo, node);
    List<CompanyProvincialScienceSmall> companyProvincialScienceSmalls = provincialScienceSmallMapper.selectList(new EntityWrapper().eq("companyid", organizationInfo.getId()).eq("isprovincesciencesmall", 1).eq("node", node));
    if (CollectionUtils.isEmpty(companyProvincialScienceSmalls)
      && companyProvincialScienceSmall != null
      && companyProvincialScienceSmall.getCompanyid() != null) {
      companyProvincialScienceSmall.setCreatetime(new Date());
      provincialScienceSmallMapper.insert(companyProvincialScienceSmall);
    } else {
      if (CollectionUtils.isNotEmpty(companyProvincialScienceSmalls)) {
        companyProvincialScienceSmall.setId(companyProvincialScienceSmalls.get(0).getId());
        companyProvincialScienceSmall.setCompanyid(companyProvincialScienceSmalls.get(0).getCompanyid());
        provincialScienceSmallMapper.updateById(companyProvincialScienceSmall);
      }
      Util.IS_HAS_SAME_ORG = true;
    }
  }

  /**
   * Only the flag, the recognition date and the node are copied, besides companyid.
   */
  public CompanyProvincialScienceSmall transferToCompanyProvincialScienceSmall(OrganizationInfo organizationInfo, String node) {
    CompanyProvincialScienceSmall companyProvincialScienceSmall = new CompanyProvincialScienceSmall();
    if (organizationInfo.getIsprovincesciencesmall() != null && organizationInfo.getIsprovincesciencesmall() == 1) {
      companyProvincialScienceSmall.setCompanyid(organizationInfo.getId());
      companyProvincialScienceSmall.setIsprovincesciencesmall(1);
      companyProvincialScienceSmall.setRecognitiondate(organizationInfo.getProvincesciencesmalldate());

      companyProvincialScienceSmall.setNode(node);
    }

    return companyProvincialScienceSmall;
  }

  /**
   * Keyed on company, node and iseyas 1, with the same insert-or-update rule as the other
   * designation methods.
   */
  public void insertCompanyEyas(OrganizationInfo organizationInfo, String node) {
    CompanyEyas companyEyas = transferToCompanyEyas(organizationInfo, node);
    List<CompanyEyas> companyEyasList = companyEyasMapper.selectList(new EntityWrapper().eq("companyid", organizationInfo.getId()).eq("iseyas", 1).eq("node", node));
    if (CollectionUtils.isEmpty(companyEyasList)
      && companyEyas != null
      && companyEyas.getCompanyid() != null) {
      companyEyas.setCreatetime(new Date());
      companyEyasMapper.insert(companyEyas);
    } else {
      if (CollectionUtils.isNotEmpty(companyEyasList)) {
        companyEyas.setId(companyEyasList.get(0).getId());
        companyEyas.setCompanyid(companyEyasList.get(0).getCompanyid());
        companyEyasMapper.updateById(companyEyas);
      }
      Util.IS_HAS_SAME_ORG = true;
    }
  }


  /**
   * Only the flag, the recognition date and the node are copied, besides companyid.
   */
  public CompanyEyas transferToCompanyEyas(OrganizationInfo organizationInfo, String node) {
    CompanyEyas companyEyas = new CompanyEyas();
    if (organizationInfo.getIseyasenterprise() != null && organizationInfo.getIseyasenterprise() == 1) {

      companyEyas.setCompanyid(organizationInfo.getId());
      companyEyas.setIseyas(1);
      companyEyas.setRecognizedate(organizationInfo.getEyasdate());

      companyEyas.setNode(node);
    }
    return companyEyas;
  }

  /**
   * Keyed on company and ismunicipalresearch 1 without a node filter, so one row per company is
   * shared across nodes.
   */
  public void insertcompanymunicipalresearch(OrganizationInfo organizationInfo, String node) {
    CompanyMunicipalResearch companyMunicipalResearch = transferToCompanyMunicipalResearch(organizationInfo, node);
    List<CompanyMunicipalResearch> companyMunicipalResearches = municipalResearchMapper.selectList(new EntityWrapper().eq("companyid", organizationInfo.getId()).eq("ismunicipalresearch", 1));
    if (CollectionUtils.isEmpty(companyMunicipalResearches)
      && companyMunicipalResearch != null
      && companyMunicipalResearch.getCompanyid() != null) {
      companyMunicipalResearch.setCreatetime(new Date());
      municipalResearchMapper.insert(companyMunicipalResearch);
    } else {
      if (CollectionUtils.isNotEmpty(companyMunicipalResearches)) {
        companyMunicipalResearch.setId(companyMunicipalResearches.get(0).getId());
        companyMunicipalResearch.setCompanyid(companyMunicipalResearches.get(0).getCompanyid());
        municipalResearchMapper.updateById(companyMunicipalResearch);
      }
      Util.IS_HAS_SAME_ORG = true;
    }
  }

  /**
   * Copies the recognition date and research name unchanged, including nulls.
   */
  public CompanyMunicipalResearch transferToCompanyMunicipalResearch(OrganizationInfo organizationInfo, String node) {
    CompanyMunicipalResearch companyMunicipalResearch = new CompanyMunicipalResearch();
    if (organizationInfo.getIsmunicipalresearch() != null && organizationInfo.getIsmunicipalresearch() == 1) {
      companyMunicipalResearch.setCompanyid(organizationInfo.getId());
      companyMunicipalResearch.setIsmunicipalresearch(1);
      companyMunicipalResearch.setRecognizedate(organizationInfo.getMunicipalresearchdate());
      companyMunicipalResearch.setResearchname(organizationInfo.getMunicipalresearchname());

      companyMunicipalResearch.setNode(node);
    }

    return companyMunicipalResearch;
  }

  /**
   * Keyed on company, node and isfeidi 1, with the same insert-or-update rule as the other
   * designation methods.
   */
  public void isnertcompanyfeidi(OrganizationInfo organizationInfo, String node) {
    CompanyFeidi companyFeidi = transferToCompanyFei(organizationInfo, node);
    List<CompanyFeidi> companyFeidis = companyFeidiMapper.selectList(new EntityWrapper().eq("companyid", organizationInfo.getId()).eq("isfeidi", 1).eq("node", node));
    if (CollectionUtils.isEmpty(companyFeidis)
      && companyFeidi != null
      && companyFeidi.getCompanyid() != null) {
      companyFeidi.setCreatetime(new Date());
      companyFeidiMapper.insert(companyFeidi);
    } else {
      if (CollectionUtils.isNotEmpty(companyFeidis)) {
        companyFeidi.setId(companyFeidis.get(0).getId());
        companyFeidi.setCompanyid(companyFeidis.get(0).getCompanyid());
        companyFeidiMapper.updateById(companyFeidi);
      }
      Util.IS_HAS_SAME_ORG = true;
    }
  }

  /**
   * Copies the people count and area unchanged, including nulls.
   */
  public CompanyFeidi transferToCompanyFei(OrganizationInfo organizationInfo, String node) {
    CompanyFeidi companyFeidi = new CompanyFeidi();
    if (organizationInfo.getIsfeidienterprise() != null && organizationInfo.getIsfeidienterprise() == 1) {
      companyFeidi.setCompanyid(organizationInfo.getId());
      companyFeidi.setIsfeidi(1);
      companyFeidi.setFeidipeoplecount(organizationInfo.getFeidipeoplecount());

      companyFeidi.setFeidiarea(organizationInfo.getFeidiarea());

      companyFeidi.setNode(node);
    }
    return companyFeidi;
  }

  /**
   * Builds up to three yearly rows, one for each revenue/deduction pair that has any value, and
   * writes them in one batch. Row years come from getYear: index 0 for the three-years-ago pair
   * with taxflag "1", index 1 for two-years-ago with "2", and index 2 for last year with "3". At
   * least one organization must share the orgcode, and getYear must return enough entries for
   * every index used.
   */
  public void insertCompanyYearMultipleoptionsLk(OrganizationInfo organizationInfo, String node) {
    List<CompanyYearMultipleoptionsLk> list = new ArrayList<>();
    List<OrganizationInfo> infos = organizationInfoMapper.selectList(new EntityWrapper().eq("orgcode", organizationInfo.getOrgcode()));

    if (organizationInfo.getThreeyearsrevenue() != null || organizationInfo.getThreeyeardeductexpenses() != null) {
      CompanyYearMultipleoptionsLk yearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();
      yearMultipleoptionsLk.setCompanyid(organizationInfo.getId());
      yearMultipleoptionsLk.setLinktype(30030);
      yearMultipleoptionsLk.setYid(getYear().get(0).getId());
      // Values are stored as text, and a missing half of the pair is stored as null.
      yearMultipleoptionsLk.setYvalue6(organizationInfo.getThreeyearsrevenue() != null ? organizationInfo.getThreeyearsrevenue().toString() : null);
      yearMultipleoptionsLk.setYvalue7(organizationInfo.getThreeyeardeductexpenses() != null ? organizationInfo.getThreeyeardeductexpenses().toString() : null);
      yearMultipleoptionsLk.setIsenabled(1);
      yearMultipleoptionsLk.setIssave(1);
      yearMultipleoptionsLk.setTaxflag("1");
      // The existing-row lookup uses the id of the first organization with this orgcode, which may
      // differ from organizationInfo's own id. A row found there lends its id, so the batch
      // updates it, while the companyid written stays organizationInfo's id.
      List<CompanyYearMultipleoptionsLk> list1 = yearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", infos.get(0).getId()).eq("taxflag", "1"));
      if (CollectionUtils.isNotEmpty(list1)) {
        yearMultipleoptionsLk.setId(list1.get(0).getId());
      }
      list.add(yearMultipleoptionsLk);
    }
    if (organizationInfo.getTwoyearrevenue() != null || organizationInfo.getTwoyeardeductexpenses() != null) {
      CompanyYearMultipleoptionsLk yearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();
      yearMultipleoptionsLk.setCompanyid(organizationInfo.getId());
      yearMultipleoptionsLk.setLinktype(30030);
      yearMultipleoptionsLk.setYid(getYear().get(1).getId());
      yearMultipleoptionsLk.setYvalue6(organizationInfo.getTwoyearrevenue() != null ? organizationInfo.getTwoyearrevenue().toString() : null);
      yearMultipleoptionsLk.setYvalue7(organizationInfo.getTwoyeardeductexpenses() != null ? organizationInfo.getTwoyeardeductexpenses().toString() : null);
      yearMultipleoptionsLk.setIsenabled(1);
      yearMultipleoptionsLk.setIssave(1);
      yearMultipleoptionsLk.setTaxflag("2");
      List<CompanyYearMultipleoptionsLk> list1 = yearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", infos.get(0).getId()).eq("taxflag", "2"));
      if (CollectionUtils.isNotEmpty(list1)) {
        yearMultipleoptionsLk.setId(list1.get(0).getId());
      }
      list.add(yearMultipleoptionsLk);

    }
    if (organizationInfo.getLastyearrevenue() != null || organizationInfo.getLastyeardeductexpenses() != null) {
      CompanyYearMultipleoptionsLk yearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();
      yearMultipleoptionsLk.setCompanyid(organizationInfo.getId());
      yearMultipleoptionsLk.setLinktype(30030);
      yearMultipleoptionsLk.setYid(getYear().get(2).getId());
      yearMultipleoptionsLk.setYvalue6(organizationInfo.getLastyearrevenue() != null ? organizationInfo.getLastyearrevenue().toString() : null);
      yearMultipleoptionsLk.setYvalue7(organizationInfo.getLastyeardeductexpenses() != null ? organizationInfo.getLastyeardeductexpenses().toString() : null);
      yearMultipleoptionsLk.setIsenabled(1);
      yearMultipleoptionsLk.setIssave(1);
      yearMultipleoptionsLk.setTaxflag("3");
      List<CompanyYearMultipleoptionsLk> list1 = yearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", infos.get(0).getId()).eq("taxflag", "3"));
      if (CollectionUtils.isNotEmpty(list1)) {
        yearMultipleoptionsLk.setId(list1.get(0).getId());
      }
      list.add(yearMultipleoptionsLk);
    }
    // Nothing is written when all six values are null.
    if (CollectionUtils.isNotEmpty(list)) {
      yearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(list);
    }


  }

  /**
   * Returns the last three year setups of type YEAR_MULTIPLEOPTIONS_SETUP_6612 in sort order,
   * oldest first. With five rows, indexes 2 to 4 are kept; with two rows, both are kept. The
   * result is a subList view backed by the query list.
   */
  public List<YearMultipleoptionsSetup> getYear() {
    List<YearMultipleoptionsSetup> setuptype = yearMultipleoptionsSetupMapper.selectList(new EntityWrapper().eq("setuptype", Constant.YEAR_MULTIPLEOPTIONS_SETUP_6612).orderBy("sort").last("asc"));
    setuptype = setuptype.subList(Math.max(setuptype.size() - 3, 0), setuptype.size());
    return setuptype;
  }

}
