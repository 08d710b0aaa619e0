/*
 * Builds the models behind configurable information pages: sections (InfoSectionModel) holding
 * field units (InfoUnitModel), driven by PageSetting rows that are looked up by page template,
 * page code, resource type and inner type. An entity is tied to its section through its
 * getTablename value, which resolves to a Typeentry. Each unit is filled by calling, through
 * reflection, the entity getter named after the unit's tcname; the value then goes through
 * dictionary translation, date formatting, per-unit permission checks and optional Elasticsearch
 * link searches. Permission results are stored as show codes (2602, 2603, 2600) on sections and
 * units, and the section's code decides whether its units get content at all. getSingleInfoPage
 * and getResourceSingleInfoPage assemble a whole page from a root section plus one level of child
 * sections, and they write the static Util.IS_RESOURCE_ADD_FLAG on the way out.
 */
package cn.meltetia.ttc.service.impl.common;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.CloudauthorityMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.SysResourcePageLkMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.Cloudauthority;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.SysResourcePageLk;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.service.impl.authority.AuthorityServiceImpl;
import cn.meltetia.ttc.service.impl.resource.ElasticSearchServiceImpl;
import cn.meltetia.ttc.service.impl.resource.ResourceServiceImpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.highlight.HighlightBuilder;
import org.elasticsearch.search.sort.SortBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose only instance fields are injected collaborators, so calls share no
 * per-request state here apart from the static Util flags read and written by the page builders.
 */
@Service
public class InfoPageServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(InfoPageServiceImpl.class);

    /**
     * Source of every PageSetting row used here: entity-matched selectOne lookups for sections,
     * wrapper queries for child rows, and custom mapper queries for unit and sub-setting lists.
     */
    @Autowired
    private PageSettingMapper pageSettingMapper;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private RescloudauthorityMapper rescloudauthorityMapper;
    @Autowired
    private AuthorityServiceImpl authorityServiceImpl;
    @Autowired
    private CloudauthorityMapper cloudauthorityMapper;
    /**
     * Read in full on each getNodePageTempalte call; nothing is cached in this class.
     */
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private SystemPictureMapper systemPictureMapper;
    @Autowired
    private ResourceServiceImpl resourceServiceImpl;
    /**
     * Used only by getResourcelistByLinkName to run the link search against the
     * ElasticSearchTTCModel index.
     */
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;
    /**
     * Supplies the optional sort and the highlight field for the link search.
     */
    @Autowired
    private ElasticSearchServiceImpl esServiceImpl;

    @Autowired
    private SysResourcePageLkMapper sysResourcePageLkMapper;

    /**
     * Queried only when a unit's dictionary type is 30137, to turn comma-separated label codes
     * into names.
     */
    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;

    /**
     * Used only by getInfoUnitListByOrgName to fill contact fields from a matching organization.
     */
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    /**
     * 根据对象转化为信息页section
     *
     * @param object
     * @param node
     * @param pagecode
     * @param pagetype
     * @param innertype
     * @param isres     true为资源库中true为展示页false为表单页面
     * @param userid
     * @return InfoSectionModel
     */
    public InfoSectionModel transferToInfoSection(Object object, String node, Integer pagecode, Integer pagetype, Integer innertype, boolean isres, long userid, long id, Long... oid) {
        // The section is returned even when a step fails, because every exception is caught and
        // printed; callers can therefore receive a partly filled model with no sort or title.
        InfoSectionModel sectionModel = new InfoSectionModel<>();
        String pagetemplate = getNodePageTempalte(node);
        try {
            // The object must expose a public no-argument getTablename(); its toString() selects
            // the Typeentry registered under Constant.TYPEENTRY_REMARK_TABLECODE, and that entry's
            // item value drives every lookup below.
            Method getTablename = object.getClass().getMethod("getTablename");
            Object tablename = getTablename.invoke(object);
            Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename.toString());
            // getInfoSectionAuthority later reads getItemvalue() from this section to find its
            // permission row, so seeding the section from the Typeentry must come before that
            // call.
            Util.fatherToChild(typeentry, sectionModel);
            PageSetting pageSetting = new PageSetting();
            if (isres) {
                // The item value is passed as both restype and rescode; section rows are the ones
                // where the two are equal, while unit rows are the ones where they differ.
                pageSetting = getResPageSetting(pagetemplate, pagecode, typeentry.getItemvalue(), pagetype, typeentry.getItemvalue(), innertype);
            } else {
                pageSetting = getPageSetting(pagetemplate, pagecode, typeentry.getItemvalue(), innertype, typeentry.getItemvalue());
            }
            if (pageSetting != null) {
                sectionModel.setSort(pageSetting.getSort());
                sectionModel.setTitle(pageSetting.getTitle());
                sectionModel.setInnertype(innertype);
                sectionModel.setResparenttype(pageSetting.getResparenttype().intValue());
            } else {
                // No exact row matched, so the sub-page-setting queries are tried with the same
                // keys, again split on isres.
                PageSetting search = new PageSetting();
                //如果configTemplate为空忽略类型进行查询
                if (isres) {
                    search = pageSettingMapper.getResSubPageSetting(pagetemplate, pagecode, typeentry.getItemvalue(), pagetype, innertype, typeentry.getItemvalue());
                } else {
                    search = pageSettingMapper.getSubPageSetting(pagetemplate, pagecode, typeentry.getItemvalue(), innertype, typeentry.getItemvalue());
                }
                // The mapper result is turned into a PageSetting through a JSON round trip before
                // its fields are read.
                pageSetting = Util.fromJson(Util.toJson(search), PageSetting.class);
                if (pageSetting != null) {
                    sectionModel.setSort(pageSetting.getSort());
                    sectionModel.setTitle(pageSetting.getTitle());
                    sectionModel.setInnertype(innertype);
                    sectionModel.setResparenttype(pageSetting.getResparenttype().intValue());
                } else {
                    // With no matching row at all the section gets sort 0 and no title, whereas
                    // the class-based getInfoSection variants default to sort 1.
                    sectionModel.setSort(0);
                    sectionModel.setInnertype(innertype);
                }

            }

            //获取权限
            if (id != 0) {
                // Permissions are resolved only for a real record id. transferToInfoUnit fills
                // unit content only when the section's show code is non-null and is neither 2603
                // nor 2600, so a section left without a show code here yields units without
                // content.
                getInfoSectionAuthority(sectionModel, userid, id, node, object, pagecode, oid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sectionModel;
    }

    /**
     * 获取广告板块
     *
     * @param objectclass
     * @param node
     * @param pagecode
     * @param innertype
     * @return
     */
    public InfoSectionModel getInfoSection(Class objectclass, String node, Integer pagecode, Integer innertype,
                                           ResourcePageModel... resourcePageModel) {
        // Class-based variant for sections that have no entity instance yet: it creates a
        // throwaway instance to read the table name and uses the plain, non-resource page setting.
        InfoSectionModel sectionModel = new InfoSectionModel<>();
        String pagetemplate = getNodePageTempalte(node);
        try {
            Method getTablename = objectclass.getMethod("getTablename");
            // Needs an accessible no-argument constructor; if instantiation or the getter fails,
            // the exception is printed and the bare section is returned.
            Object tablename = getTablename.invoke(objectclass.newInstance());
            Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename.toString());
            Util.fatherToChild(typeentry, sectionModel);
            // resourcePageModel is forwarded so getPageSetting can apply its node-specific
            // inner-type override.
            PageSetting pageSetting = getPageSetting(pagetemplate, pagecode, typeentry.getItemvalue(), innertype, typeentry.getItemvalue(), resourcePageModel);
            if (pageSetting != null) {
                sectionModel.setSort(pageSetting.getSort());
                sectionModel.setTitle(pageSetting.getTitle());
                sectionModel.setInnertype(innertype);
            } else {
                // Default sort 1 when no setting row exists; innertype is still recorded so the
                // caller can tell which variant was requested.
                sectionModel.setSort(1);
                sectionModel.setInnertype(innertype);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return sectionModel;
    }

    /**
     * 根据对象获取信息页板块，通过对象获取restype，rescode。restype表示上级类型，rescode表示
     * 真实类型
     *
     * @param objectclass 对象类
     * @param pagecode    页面编码
     * @param pagetype    页面类型
     * @param innertype   内部类型
     * @param node        节点
     * @return
     */
    public InfoSectionModel getResInfoSection(Class objectclass, String node, Integer pagecode, Integer pagetype, Integer innertype) {
        // Resource-library variant of the class-based lookup: the row must also match pagetype,
        // which is copied onto the section whether or not a row was found.
        InfoSectionModel sectionModel = new InfoSectionModel<>();
        String pagetemplate = getNodePageTempalte(node);
        try {
            Method getTablename = objectclass.getMethod("getTablename");
            Object tablename = getTablename.invoke(objectclass.newInstance());
            Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename.toString());
            Util.fatherToChild(typeentry, sectionModel);
            // As in the other section lookups, the Typeentry item value serves as both restype and
            // rescode so that only the section's own row can match.
            PageSetting pageSetting = getResPageSetting(pagetemplate, pagecode, typeentry.getItemvalue(), pagetype, typeentry.getItemvalue(), innertype);
            if (pageSetting != null) {
                sectionModel.setSort(pageSetting.getSort());
                sectionModel.setTitle(pageSetting.getTitle());
                sectionModel.setPagetype(pagetype);
                sectionModel.setInnertype(innertype);
            } else {
                sectionModel.setSort(1);
                sectionModel.setPagetype(pagetype);
                sectionModel.setInnertype(innertype);
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return sectionModel;
    }

    /**
     * 将对象转化信息页showunit，resetType和pagecode用于获取权限，innertype用于获取页面模板，id适用于查询单个信息使用
     *
     * @param sectionModel 板块信息
     * @param object       对象
     * @param restype      真实类型等于表类型+1
     * @param pagecode
     * @param innertype
     * @param isres
     * @param userid
     * @param node
     * @param oid
     * @return List<InfoUnitModel>
     */
    public List<InfoUnitModel> transferToInfoUnit(InfoSectionModel sectionModel, Object object, Integer restype, Integer pagecode, Integer pagetype, Integer innertype,
                                                  boolean isres, long userid, long id, String node, Long... oid) {

        // All page-setting queries in this method use the node's page template rather than the raw
        // node id; the raw node is still used for label lookups, link groups and permissions.
        String pagetemplate = getNodePageTempalte(node);

        List<InfoUnitModel> unitlist = new ArrayList<>();
        //获得配置好的信息页配置
        List<InfoUnitModel> searchlist = new ArrayList<>();
        // A pagecode of 0 means the page has no configuration; units then come from the child
        // Typeentries of restype through getInfoUnitListByTablename.
        if (pagecode != 0) {
            //如果是资源库相关则需要根据pagetype字段
            if (isres) {
                // Resource-library pages also filter by pagetype; other pages match on pagecode,
                // restype, innertype and template only.
                searchlist = pageSettingMapper.getResInfoUnitList(pagecode, restype, pagetype, innertype, pagetemplate);
            } else {
                searchlist = pageSettingMapper.getInfoUnitList(pagecode, restype, innertype, pagetemplate);
            }
            List<InfoUnitModel> infoUnitList = Util.fromJson2List(Util.toJson(searchlist), InfoUnitModel[].class);
            // When any enabled row names this pagecode as its parentpagecode, the sub-level unit
            // rows are fetched as well and appended after the main ones.
            if (isHasSubPageSetting(pagecode, pagetemplate)) {
                List<InfoUnitModel> subsearchlist = pageSettingMapper.getSubInfoUnitList(pagecode, restype, innertype, pagetemplate);
                List<InfoUnitModel> subInfoUnitList = Util.fromJson2List(Util.toJson(subsearchlist), InfoUnitModel[].class);
                // Copied into an ArrayList before addAll, so that the list being appended to is
                // resizable whatever list type the JSON helper returned.
                infoUnitList = new ArrayList<>(infoUnitList);
                // For innertype 43, the same value getResourceSingleInfoPage uses for its 无机构
                // case, the sub-level rows are fetched but not appended.
                if (innertype != 43) {
                    infoUnitList.addAll(subInfoUnitList);
                }
            }
            unitlist = Util.fromJson2List(Util.toJson(infoUnitList), InfoUnitModel[].class);
            // Drops rows whose restype equals their rescode, because those rows describe sections,
            // not fields. For example, a row with restype 30003 and rescode 30003 is removed,
            // while one with rescode 30010 stays.
            unitlist = unitlist.stream().filter(i -> (i.getRestype().longValue() != i.getRescode().longValue())).collect(Collectors.toList());
        } else {
            //没有配置则根据表类型获取全部字段
            unitlist = getInfoUnitListByTablename(restype);
        }

        //屏蔽整个板块
        if (sectionModel.getShowCode() != null && sectionModel.getShowCode() != 2603 && sectionModel.getShowCode() != 2600) {
            // Content is filled only when the section's show code is set and is neither 2603 nor
            // 2600; otherwise the configured units are returned with whatever content the
            // configuration carried.
            for (InfoUnitModel i : unitlist
            ) {
                try {
                    // isexist 1 means the unit maps to a property of the entity, so its value is
                    // read through reflection; isexist 0 covers units stored elsewhere, such as
                    // pictures.
                    if (i.getIsexist() == 1) {//存在于该实体类
                        String getfieldname = Util.underline2Camel(i.getTcname(), false);
                        System.out.println("getfieldname:" + getfieldname);
                        System.err.println("object;" + JSON.toJSONString(object));
                        // getDeclaredField searches only the object's own class, not its
                        // superclasses. A property inherited from a parent class therefore throws
                        // NoSuchFieldException, and the rest of this unit is skipped.
                        Field field = object.getClass().getDeclaredField(Util.underline2Camel(i.getTcname().trim()));
                        Method getTcname = object.getClass().getMethod("get" + getfieldname);
                        System.err.println("getTcname:" + getTcname);
                        // The getter name and the field name are built from tcname by two
                        // different underline2Camel calls; the getter form passes false and does
                        // not trim, while the field form trims first.
                        Object tcname = getTcname.invoke(object);
                        System.err.println("tcname:" + JSON.toJSONString(tcname));
                        // Unit 7130 shows a yes/no flag: "1" becomes 是, any other non-null value
                        // becomes 否, and null becomes an empty string.
                        if (i.getId() == 7130) {
                            i.setContent(tcname != null ? tcname.toString().equals("1") ? "是" : "否" : "");//智能云平台查看，是否招投标项目没有转化
                        } else {
                            i.setContent(tcname != null ? tcname.toString() : "");
                        }
                        if (i.getDictionarytype() != 0) {
                            // Translation runs only for dictionary-typed units with non-empty
                            // content, so empty values stay empty instead of being looked up.
                            if (i.getContent().length() > 0) {
                                // Dictionary type 30137 holds comma-separated label codes. Each
                                // code is looked up by by1 equal to the unit's dictionary, using
                                // the current node's labels when the node has any for that
                                // dictionary and node 0's labels when it has none.
                                if (i.getDictionarytype() == 30137) {
                                    String content = i.getContent();//内容
                                    String result = "";//结果
                                    String[] codes = content.split(",");
                                    // This first query only decides whether the node has its own
                                    // labels for the dictionary; its rows are not used for the
                                    // names themselves.
                                    List<LabelIntelligentCommonInfo> infoList1 = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1", i.getDictionary()).eq("node", node));
                                    List<LabelIntelligentCommonInfo> infoList = new ArrayList<>();
                                    for (int j = 0; j < codes.length; j++) {
                                        if (infoList1.size() == 0) {
                                            infoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1", i.getDictionary()).eq("node", 0).eq("code", codes[j]));
                                        } else {
                                            infoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1", i.getDictionary()).eq("node", node).eq("code", codes[j]));
                                        }
                                        if (infoList.size() > 0) {
                                            result += infoList.get(0).getName() + ",";
                                        }
                                    }
                                    // Removes the trailing comma. Codes with no match are skipped,
                                    // so content "a,b" where only a matches becomes just a's name;
                                    // if no code matches, the raw content is kept.
                                    result = (result.length() > 0) ? (result.substring(0, result.length() - 1)) : i.getContent();
                                    i.setContent(result);
                                } else {
                                    // Every other dictionary type is translated by
                                    // CommonServiceImpl.resetContentByDictionary.
                                    i.setContent(commonService.resetContentByDictionary(i.getDictionarytype(), i.getContent()));
                                }
                            }
                        }
                        // Must run before the next line, because judgeFiledLength receives the
                        // original underscore tcname, which is then overwritten with the
                        // camel-case form.
                        i.setContentflag(CommonServiceImpl.judgeFiledLength(object, i.getTcname(), i.getToggle(), false));

                        i.setTcname(Util.underline2Camel(i.getTcname()));
                        i.setFieldtype(field.getType().getSimpleName());
                        // Date properties are reformatted through Util.dateFormat14, but only when
                        // the content is non-empty, so a null date stays as an empty string.
                        if (field.getType().getSimpleName().equals("Date")) {
                            if (i.getContent() != null && !i.getContent().equals("")) {
                                i.setContent(Util.dateFormat14(i.getContent()));
                            }
                        }
                        // Unit permissions need the real record id because the permission map is
                        // keyed by id, restype and rescode.
                        if (id != 0) {//真实id不为零
                            //获取权限开始
                            getInfoUnitAuthority(i, userid, id, object, node, pagecode, oid);
                        }


                    } else if (i.getIsexist() == 0) {//不存在于该真实实体类
                        // Unit 30035 (picture, per its existing comment) with a real id: the
                        // dictionary replaces tcname, and content becomes a JSON array of the
                        // enabled SystemPicture rows whose infoid is the record id and whose
                        // moduleid is the section's item value; contentflag is 1 when any exist.
                        if (id != 0 && i.getRescode() == 30035) {//是否是图片
                            i.setTcname(i.getDictionary());
                            List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("infoid", id).eq("moduleid", sectionModel.getItemvalue()).eq("isenabled", 1));
                            i.setContent(Util.toJson(pictureList));
                            i.setContentflag(pictureList.size() > 0 ? 1 : 0);
                        } else {
                            Util.underline2Camel(i.getTcname(), false);
                        }

                    }
                    // Link units search the resource index using their content as the keyword.
                    // When allnode is 0 the search is limited to the node's classification group;
                    // if the node has no classification link, groupid stays "".
                    if (i.getHasurl() == 1) {//链接
                        SearchFilterModel searchFilterModel = new SearchFilterModel();
                        String groupid = "";
                        if (i.getAllnode() != null && i.getAllnode() == 0) {//所有节点 否
                            NodeClassificationLk nodeClassificationLk = new NodeClassificationLk();
                            nodeClassificationLk = resourceServiceImpl.getClaidByNode(node);//查询claid
                            if (nodeClassificationLk != null) {//获取groupid
                                groupid = Integer.toString(nodeClassificationLk.getClaid());
                            }
                        }
                        searchFilterModel.setFilterallnode(i.getAllnode());
                        searchFilterModel.setFiltergroupid(groupid);
                        searchFilterModel.setFilterKeyword(i.getContent());
                        // Fetches the first page (index 0, 15 hits); only those hits end up on the
                        // unit.
                        Page<ElasticSearchTTCModel> pagelist = getResourcelistByLinkName(searchFilterModel, 0);
                        PageModel page = new PageModel();
                        page.setTotalPage(pagelist.getTotalPages());
                        page.setTotalCount(pagelist.getTotalElements());
                        page.setStartIndex(0);
                        List<ElasticSearchTTCModel> linkList = pagelist.getContent();
                        i.setLinkList(linkList);
                    }

                } catch (NoSuchMethodException e) {
                    // Reflection failures are caught per unit, so the loop continues with the next
                    // unit and this one is left partly filled.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

            }
        }
        // The same list objects are returned; units filled above carry content, show codes and,
        // for link units, link lists.
        return unitlist;
    }


    /**
     * 根据页面模板、信息对象redType及查询条件筛选（前台选择的所有节点或我所在的节点）查询资源库
     *
     * @return
     */
    public QueryBuilder getQueryBuiderByConnInfo(SearchFilterModel searchFilterModel) {
        // Every condition is added as a must clause. With an empty keyword and allnode not equal
        // to 0, the bool query has no clauses and therefore matches all documents.
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();

        // 过滤关键字
        if (!searchFilterModel.getFilterKeyword().equals("")) {
            // termQuery is not analyzed, so the keyword must equal an indexed newtitle term
            // exactly.
            QueryBuilder qb = QueryBuilders.termQuery("newtitle", searchFilterModel.getFilterKeyword());
            bqb.must(qb);
        }

        // 所有节点、个人所在的组id
        if (null != searchFilterModel.getFilterallnode() && searchFilterModel.getFilterallnode() == 0) {
            // Restricts hits to the given group only when allnode is explicitly 0; a null allnode
            // leaves every group included.
            QueryBuilder qb = QueryBuilders.termQuery("groupid", searchFilterModel.getFiltergroupid());
            bqb.must(qb);
        }
        return bqb;

    }

    /*链接es功能*/


    /**
     * 链接功能
     *
     * @param filterModel,所有节点的和个人所在节点的
     * @param pagenum
     * @return
     */
    public Page<ElasticSearchTTCModel> getResourcelistByLinkName(SearchFilterModel filterModel, Integer pagenum) {
        // pagenum is zero-based, as PageRequest expects, and the page size is fixed at 15.
        NativeSearchQueryBuilder nativeSearchQueryBuilder = new NativeSearchQueryBuilder();
        QueryBuilder qb = getQueryBuiderByConnInfo(filterModel);
        nativeSearchQueryBuilder.withQuery(qb);
        // 分页
        PageRequest page = new PageRequest(pagenum, 15);
        nativeSearchQueryBuilder.withPageable(page);
        // The sort is optional; when esServiceImpl returns null, the search keeps Elasticsearch's
        // default relevance order.
        SortBuilder sort = esServiceImpl.getSortBuild(filterModel);
        if (null != sort) {
            nativeSearchQueryBuilder.withSort(sort);
        }


        // 高亮查询
        nativeSearchQueryBuilder.withHighlightFields(new HighlightBuilder.Field[]{esServiceImpl.setHighligthField("title")});

        SearchQuery sq = nativeSearchQueryBuilder.build();
        // queryForPage maps hits onto ElasticSearchTTCModel and applies the highlight requested on
        // the title field.
        Page<ElasticSearchTTCModel> pagelist = (Page<ElasticSearchTTCModel>) elasticsearchTemplate.queryForPage(sq, ElasticSearchTTCModel.class);
        return pagelist;

    }

    /**
     * 获取单个显示内容权限
     *
     * @param infoUnitModel
     * @param userid
     * @param id
     * @param object
     * @param node
     * @param pagecode
     * @param oid
     * @return 2602 可编辑 2603 可见但不可编辑 2600不可见
     */
    public InfoUnitModel getInfoUnitAuthority(InfoUnitModel infoUnitModel, long userid, long id, Object object, String node, Integer pagecode, Long... oid) {

        Rescloudauthority rescloudauthority = null;
        // The preloaded permission map is keyed by plain string concatenation of id, restype and
        // rescode: id 12, restype 30003 and rescode 30010 give the key "123000330010". Only the
        // first entry of the list is used.
        List<Rescloudauthority> rescloudauthorityList = Constant.rescloudauthorityMap.get(id + "" + infoUnitModel.getRestype() + "" + infoUnitModel.getRescode());

        // 如果权限列表为null或者权限列表为空集合，权限为null
        rescloudauthority = rescloudauthorityList == null ? null : (rescloudauthorityList.size() == 0 ? null : rescloudauthorityList.get(0));

        //如果权限表中没有数据默认显示
        if (rescloudauthority != null) {//查找权限点
            // Rules apply only when the rescode's Typeentry has typename
            // Constant.TYPEENTRY_REMARK_COLUMNCODE; for any other typename the unit's show code is
            // left unset.
            Typeentry typeentry = commonService.getTypeEntryByItemValue(rescloudauthority.getRescode().intValue());
            // Users linked to the permission's cid. The base show code is 2602 for a listed user
            // and 2600 for everyone else.
            List<Long> userlist = authorityServiceImpl.getUserIdList(rescloudauthority.getCid());
            //判断是否可编辑
            Integer showcode = userlist.contains(userid) ? 2602 : 2600;
            if (typeentry.getTypename().equals(Constant.TYPEENTRY_REMARK_COLUMNCODE)) {
                Cloudauthority cloudauthority = cloudauthorityMapper.selectById(rescloudauthority.getCid());
                // The permission id is recorded even if the Cloudauthority row turns out to be
                // missing, in which case no show code is set.
                infoUnitModel.setAuthorityid(rescloudauthority.getCid());//记录该内容的权限ID
                if (cloudauthority != null) {
                    // A user who passes effectAuthority for "select" gets 2602 whatever the
                    // ispublic setting is.
                    if (authorityServiceImpl.effectAuthority(userid, cloudauthority.getId(), object, node, "select", pagecode, oid)) {//有权限
                        infoUnitModel.setShowCode(2602);
                    } else {
                        // Private (0): listed users get 2602, all others 2603. For 2603 the
                        // content is blanked through hiddenObject and the show-code name is set.
                        if (cloudauthority.getIspublic() == 0) {//私有
                            showcode = userlist.contains(userid) ? 2602 : 2603;
                            infoUnitModel.setShowCode(showcode);
                            if (showcode != 2602) {
                                commonService.hiddenObject(infoUnitModel, "content");
                                infoUnitModel.setShowCodeName(Util.transferShowcode(showcode));
                            }
                        } else if (cloudauthority.getIspublic() == 2) {//公开
                            // Public (2): editable for everyone.
                            infoUnitModel.setShowCode(2602);
                        } else if (cloudauthority.getIspublic() == 1) {
                            // ispublic 1: listed users get 2602; others get 2600 with their
                            // content hidden.
                            infoUnitModel.setShowCode(showcode);
                            if (showcode == 2600) {
                                commonService.hiddenObject(infoUnitModel, "content");
                                infoUnitModel.setShowCodeName(Util.transferShowcode(showcode));
                            }
                        } else if (cloudauthority.getIspublic() == 3) {
                            // ispublic 3 inverts the list, so listed users get 2600 with content
                            // hidden and everyone else gets 2602. Any ispublic value not handled
                            // here leaves the show code unset.
                            showcode = userlist.contains(userid) ? 2600 : 2602;
                            infoUnitModel.setShowCode(showcode);
                            if (showcode == 2600) {
                                commonService.hiddenObject(infoUnitModel, "content");
                                infoUnitModel.setShowCodeName(Util.transferShowcode(showcode));

                            }
                        }
                    }


                }
            }

        } else {

            // No permission entry means the unit defaults to 2602.
            infoUnitModel.setShowCode(2602);//默认可编辑
        }

        return infoUnitModel;
    }

    /**
     * 获取section权限
     *
     * @param infoSectionModel
     * @param userid
     * @param id
     * @param object
     * @param node
     * @param pagecode
     * @param oid
     * @return
     */
    public InfoSectionModel getInfoSectionAuthority(InfoSectionModel infoSectionModel, long userid, long id, String node, Object object, Integer pagecode, Long... oid) {
        // The probe entity matches the section's permission row: resid is the record id, and
        // restype and rescode are both the section's item value, in line with the convention that
        // section rows have equal type codes.
        Rescloudauthority rescloudauthority = new Rescloudauthority();
        rescloudauthority.setResid(id);
        rescloudauthority.setRestype(Long.valueOf(infoSectionModel.getItemvalue()));
        rescloudauthority.setRescode(Long.valueOf(infoSectionModel.getItemvalue()));
        rescloudauthority = rescloudauthorityMapper.selectOne(rescloudauthority);
        if (rescloudauthority != null) {//查找权限点
            List<Long> userlist = authorityServiceImpl.getUserIdList(rescloudauthority.getCid());
            //判断是否可编辑
            Integer showcode = userlist.contains(userid) ? 2602 : 2600;
            Cloudauthority cloudauthority = cloudauthorityMapper.selectById(rescloudauthority.getCid());
            // The permission id is set before the Cloudauthority check, so it is present even when
            // that row is missing and no show code follows.
            infoSectionModel.setAuthorityid(rescloudauthority.getCid());
            if (cloudauthority != null) {
                // Passing effectAuthority for "select" gives 2602 regardless of ispublic.
                if (authorityServiceImpl.effectAuthority(userid, cloudauthority.getId(), object, node, "select", pagecode, oid)) {//有权限
                    infoSectionModel.setShowCode(2602);
                } else {
                    if (cloudauthority.getIspublic() == 0) {//私有
                        // Unlike the unit rule, a private section gives unlisted users 2600, taken
                        // from the base show code, not 2603.
                        infoSectionModel.setShowCode(showcode);
                        if (showcode == 2603) {
                            return infoSectionModel;//返回数据该document不可见

                        }
                    } else if (cloudauthority.getIspublic() == 2) {//公开
                        // Public (2): the section is editable for everyone.
                        infoSectionModel.setShowCode(2602);
                    } else if (cloudauthority.getIspublic() == 1) {
                        // ispublic 1 keeps the base code: 2602 for listed users, 2600 for all
                        // others.
                        infoSectionModel.setShowCode(showcode);
                    } else if (cloudauthority.getIspublic() == 3) {
                        // ispublic 3 inverts the list, so listed users get 2600 and everyone else
                        // gets 2602.
                        showcode = userlist.contains(userid) ? 2600 : 2602;
                        infoSectionModel.setShowCode(showcode);
                    }

                }

            }

        } else {

            // No permission row means the section defaults to 2602, which lets transferToInfoUnit
            // fill its units.
            infoSectionModel.setShowCode(2602);
        }
        return infoSectionModel;
    }


    /**
     * 获取单个信息页面
     *
     * @param node     节点
     * @param pagecode 页面编码
     * @param restype  资源类型
     * @param innertype 内部类型
     * @return
     */
    public InfoPageModel getSingleInfoPage(String node, int pagecode, int restype, int innertype) {

        // A pagecode of 0 falls back to page 1000027.
        if (pagecode == 0) {
            pagecode = 1000027;
        }
        // Only for page 1000027 with restype 30003 and innertype 0 is the inner type taken from
        // the static Util.ORGTYPE, and only when that value is 10104 or 10105; any other value
        // keeps 0.
        if (pagecode == 1000027 && restype == 30003 && innertype == 0) {
            //创建页面及展示页面
            if (Util.ORGTYPE == 10104) {
                innertype = 10104;
            }
            if (Util.ORGTYPE == 10105) {
                innertype = 10105;
            }
        }
        //节点动态配置化 信息收集页面的配置
        if (pagecode == 1000033) {
            // Page 1000033, the node-configurable collection page per its comment, always uses
            // restype 30030, whatever the caller passed.
            restype = 30030;
        }

        InfoPageModel infoPageModel = new InfoPageModel();
        try {

            // Root section with its own units. getInfoSection sets pagecode only when a setting
            // row matched, so the check below is what decides whether children are loaded.
            InfoSectionModel sectionModel = getInfoSection(node, pagecode, restype, innertype);
            System.err.println("restype***:" + restype + ",sectionModel***:" + JSON.toJSONString(sectionModel));
            if (sectionModel != null && sectionModel.getPagecode() != null) {
                System.err.println("sectionModel if ***");
                // Children are rows whose parentpagecode is the root's pagecode and whose
                // resparenttype is this restype; innertype also filters them only for page
                // 1000027.
                List<InfoSectionModel> subItemsList = getInfoSectionByParentPageCode(node, sectionModel.getPagecode(), restype, innertype);
                System.err.println("restype:" + restype + ",subItems:" + JSON.toJSONString(subItemsList));
                sectionModel.setSubItems(subItemsList);
            }
            List<InfoSectionModel> sectionModelList = new ArrayList<>();
            // The page carries a single root section; child sections sit inside it as subItems.
            sectionModelList.add(sectionModel);
            System.err.println("restype:" + restype + ",sectionModelList ***:{}" + JSON.toJSONString(sectionModelList));
            log.info("sectionModelList ***:{}", JSON.toJSONString(sectionModelList));
            infoPageModel.setInfoSectionList(sectionModelList);
        } catch (Exception e) {
            // Any failure is printed; the page is then returned without a section list.
            e.printStackTrace();
        }
        // Cleared on every return path. getResourceSingleInfoPage sets it back to true after
        // calling this method, so that order of writes decides the final flag value.
        Util.IS_RESOURCE_ADD_FLAG = false;
        return infoPageModel;
    }

    /**
     * 根据机构名称获取单个信息页面
     *
     * @param node     节点
     * @param pagecode 页面编码
     * @param restype  资源类型
     * @param innertype 内部类型
     * @param orgName  机构名称
     * @return
     */
    public InfoPageModel getSingleInfoPageByOrgName(String node, int pagecode, int restype, int innertype, String orgName) {

        // Same page-code and inner-type defaults as getSingleInfoPage.
        if (pagecode == 0) {
            pagecode = 1000027;
        }
        if (pagecode == 1000027 && restype == 30003 && innertype == 0) {
            //创建页面及展示页面
            if (Util.ORGTYPE == 10104) {
                innertype = 10104;
            }
            if (Util.ORGTYPE == 10105) {
                innertype = 10105;
            }
        }
        //节点动态配置化 信息收集页面的配置
        if (pagecode == 1000033) {
            restype = 30030;
        }

        InfoPageModel infoPageModel = new InfoPageModel();
        try {

            // Only the root section's units are filled from the named organization; child sections
            // are built through the ordinary getInfoSection path.
            InfoSectionModel sectionModel = getInfoSectionByOrgName(node, pagecode, restype, innertype, orgName);
            if (sectionModel != null && sectionModel.getPagecode() != null) {
                List<InfoSectionModel> subItemsList = getInfoSectionByParentPageCode(node, sectionModel.getPagecode(), restype, innertype);
                sectionModel.setSubItems(subItemsList);
            }
            List<InfoSectionModel> sectionModelList = new ArrayList<>();
            sectionModelList.add(sectionModel);
            infoPageModel.setInfoSectionList(sectionModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared the same way as in getSingleInfoPage.
        Util.IS_RESOURCE_ADD_FLAG = false;
        return infoPageModel;
    }

    /**
     * 获取section
     *
     * @param node
     * @param pagecode
     * @param restype
     * @param innertype
     * @return
     */
    public InfoSectionModel getInfoSection(String node, int pagecode, int restype, int innertype) {
        System.err.println("restype***" + restype);
        // The Typeentry for restype seeds the section before the page-setting lookup.
        Typeentry typeentry = commonService.getTypeEntryByItemValue(restype);//数据库中的资源类型
        System.err.println("typeentry***" + JSON.toJSONString(typeentry));
        InfoSectionModel sectionModel = new InfoSectionModel<>();
        String pagetemplate = getNodePageTempalte(node);
        System.err.println("pagetemplate***:" + pagetemplate);
        Util.fatherToChild(typeentry, sectionModel);
        // restype is passed as both restype and rescode so the lookup hits the section's own row;
        // the caller's node is converted to its page template just above.
        PageSetting pageSetting = getPageSetting(pagetemplate, pagecode, restype, innertype, restype);
        if (pageSetting != null) {
            System.err.println("if***");
            sectionModel.setSort(pageSetting.getSort());
            sectionModel.setTitle(pageSetting.getTitle());
            sectionModel.setPagecode(pagecode);
            // The section takes its inner type from the matched row, which may differ from the
            // innertype argument when getPageSetting applied its node override.
            sectionModel.setInnertype((int) pageSetting.getResinnertype().longValue());
            //添加板块背景框是否隐藏 1为不隐藏（true） 0 为隐藏 （false）
            sectionModel.setNeeded(pageSetting.getNeeded());
        } else {
            // With no row, the section has no pagecode, sort or title, and getSingleInfoPage then
            // skips loading child sections.
            System.err.println("else***");
        }

        // Units are looked up with the caller's innertype, not the row's resinnertype.
        List<InfoUnitModel> unitModelList = getInfoUnitList(pagetemplate, pagecode, restype, innertype);
        System.err.println("restype:"+restype+",unitModelList***:" + JSON.toJSONString(unitModelList));

        // Units are wrapped as one group, so unitItems holds a single inner list.
        List<List<InfoUnitModel>> unitItems = new ArrayList<>();
        unitItems.add(unitModelList);
        sectionModel.setUnitItems(unitItems);
        return sectionModel;
    }


    /**
     * 根据机构名称获取section
     *
     * @param node
     * @param pagecode
     * @param restype
     * @param innertype
     * @param orgName
     * @return
     */
    public InfoSectionModel getInfoSectionByOrgName(String node, int pagecode, int restype, int innertype, String orgName) {

        // Mirrors getInfoSection; the only difference is that unit content comes from the named
        // organization.
        Typeentry typeentry = commonService.getTypeEntryByItemValue(restype);//数据库中的资源类型
        InfoSectionModel sectionModel = new InfoSectionModel<>();
        String pagetemplate = getNodePageTempalte(node);
        Util.fatherToChild(typeentry, sectionModel);
        PageSetting pageSetting = getPageSetting(pagetemplate, pagecode, restype, innertype, restype);
        if (pageSetting != null) {
            sectionModel.setSort(pageSetting.getSort());
            sectionModel.setTitle(pageSetting.getTitle());
            sectionModel.setPagecode(pagecode);
            sectionModel.setInnertype((int) pageSetting.getResinnertype().longValue());
            //添加板块背景框是否隐藏 1为不隐藏（true） 0 为隐藏 （false）
            sectionModel.setNeeded(pageSetting.getNeeded());
        }

        // Unit rows whose fathercolumnname is contact, contactnum or detailaddress take those
        // values from the first matching organization.
        List<InfoUnitModel> unitModelList = getInfoUnitListByOrgName(pagetemplate, pagecode, restype, innertype, orgName);
        List<List<InfoUnitModel>> unitItems = new ArrayList<>();
        unitItems.add(unitModelList);
        System.out.println("unitItems:" + JSON.toJSONString(unitItems));
        sectionModel.setUnitItems(unitItems);
        return sectionModel;
    }

    /**
     * 查询页面板块设置数据
     *
     * @param node            节点
     * @param pagecode        页面编码
     * @param restype         restype
     * @param innertype       内部资源类型
     * @param resourcePageModel //非资源库相关不用传
     * @return
     */
    public PageSetting getPageSetting(String node, long pagecode, long restype, long innertype, long rescode, ResourcePageModel... resourcePageModel) {
        // Callers in this class pass the node's page template as node. Only enabled rows can
        // match.
        log.info("resourcePageModel***:{}", JSON.toJSONString(resourcePageModel));
        PageSetting pageSetting = new PageSetting();
        pageSetting.setNode(node);
        pageSetting.setPagecode(pagecode);
        pageSetting.setRestype(restype);
        pageSetting.setResinnertype(innertype);
        pageSetting.setRescode(rescode);

        pageSetting.setIsenabled(1);
        //广告板块，资源库 这里的innterType为上架资源的类型，根据资源类型获取当前页面展示的板块
        if ("330122000".equals(node)) {
            if (resourcePageModel != null) {
                for (ResourcePageModel resModel : resourcePageModel) {
                    if (resModel.getRestype() == 39) {
                        pageSetting.setResinnertype((long) resModel.getRestype().intValue());
                    }
                }
            }
        }

        // selectOne matches on the fields set on the probe entity, so every key above must agree
        // for a row to be found.
        pageSetting = pageSettingMapper.selectOne(pageSetting);
        return pageSetting;
    }

    /**
     * 查询页面板块设置数据（资源库）
     *
     * @param node       节点
     * @param pagecode  页面编码
     * @param restype  restype
     * @param pagetype 页面类型
     * @param rescode
     * @param innertype
     * @return
     */
    public PageSetting getResPageSetting(String node, long pagecode, long restype, long pagetype, long rescode, long innertype) {

        // Same as getPageSetting but pagetype is part of the match, and there is no node-specific
        // override.
        PageSetting pageSetting = new PageSetting();
        pageSetting.setNode(node);
        pageSetting.setPagecode(pagecode);
        pageSetting.setRestype(restype);
        pageSetting.setPagetype(pagetype);
        pageSetting.setRescode(rescode);
        pageSetting.setResinnertype(innertype);
        pageSetting.setIsenabled(1);

        pageSetting = pageSettingMapper.selectOne(pageSetting);
        return pageSetting;

    }

    /**
     * 根据父节点获取section
     *
     * @param node
     * @param parentPageCode
     * @param resparenttype
     * @param innertype
     * @return
     */
    public List<InfoSectionModel> getInfoSectionByParentPageCode(String node, long parentPageCode, long resparenttype, long innertype) {
        List<PageSetting> list = new ArrayList<>();
        List<InfoSectionModel> sectionModelList = new ArrayList<>();
        String pagetemplate = getNodePageTempalte(node);
        List<PageSetting> pageSettingList = new ArrayList<>();
        // Children of page 1000027 must also share the inner type; for any other parent page the
        // inner type is ignored.
        if (parentPageCode == 1000027) {
            pageSettingList = pageSettingMapper.selectList(new EntityWrapper<PageSetting>().eq("node", pagetemplate).eq("parentpagecode", parentPageCode).eq("resparenttype", resparenttype).eq("isenabled", 1).eq("resinnertype", innertype));
        } else {
            pageSettingList = pageSettingMapper.selectList(new EntityWrapper<PageSetting>().eq("node", pagetemplate).eq("parentpagecode", parentPageCode).eq("resparenttype", resparenttype).eq("isenabled", 1));
        }
        list.addAll(pageSettingList);
        // Only section rows (rescode equal to restype) become child sections; unit rows under the
        // same parent are left out.
        list = list.stream().filter(l -> l.getRescode().longValue() == l.getRestype().longValue()).collect(Collectors.toList());

        list.forEach(l -> {
            // Each child is built by getInfoSection from its own row's pagecode, restype and
            // resinnertype. That call loads units but not further children, so the tree is one
            // level deep.
            InfoSectionModel sectionModel = getInfoSection(node, Integer.parseInt(l.getPagecode().toString()), Integer.parseInt(l.getRestype().toString()), Integer.parseInt(l.getResinnertype().toString()));
            // Marks the section as a child, as opposed to the root section that getSingleInfoPage
            // adds directly.
            sectionModel.setIshiddensection(true);
            sectionModelList.add(sectionModel);
        });
        return sectionModelList;
    }

    /**
     * 根据节点，上层页面模板获取下层数据
     *
     * @param node
     * @param pagecode
     * @param restype
     * @param innerttype
     * @return
     */
    public List<InfoUnitModel> getInfoUnitList(String node, long pagecode, long restype, long innerttype) {
        List<InfoUnitModel> unitModelList = new ArrayList<>();
        List<PageSetting> list = new ArrayList<>();
        // Unit rows for one section share its pagecode, restype and inner type; node here is a
        // page template.
        List<PageSetting> pageSettingList = pageSettingMapper.selectList(new EntityWrapper<PageSetting>().eq("node", node).eq("pagecode", pagecode).eq("restype", restype).eq("resinnertype", innerttype).eq("isenabled", 1));
        list.addAll(pageSettingList);
        // Keeps only field rows, that is rows whose rescode differs from restype.
        list = list.stream().filter(l -> l.getRescode().longValue() != l.getRestype().longValue()).collect(Collectors.toList());

        list.forEach(l -> {
            System.out.println("lll:" + JSON.toJSONString(l));
            InfoUnitModel unitModel = new InfoUnitModel();
            // Copies the row's properties onto the unit; content is then reset to "" so a
            // configured value never shows as data.
            Util.fatherToChild(l, unitModel);
            unitModel.setContent("");
            unitModel.setShow(l.getShow());
            // Picture units (rescode 30035) take their name from the row's dictionary; every other
            // unit takes the camel-case tcname of the Typeentry for its rescode.
            if (l.getRescode() == 30035) {//如果是图片dictionary作为tableName使用

                unitModel.setTcname(l.getDictionary());
            } else {
                Typeentry typeentry = commonService.getTypeEntryByItemValue(Integer.parseInt(l.getRescode().toString()));

                unitModel.setTcname(Util.underline2Camel(typeentry.getTcname()));
            }
            unitModelList.add(unitModel);
        });
        // InfoUnitModel is compared through PageSetting::getSort, so units are ordered by
        // ascending configured sort.
        unitModelList.sort(Comparator.comparing(PageSetting::getSort));
        return unitModelList;
    }


    /**
     * 根据节点，上层页面模板获取下层数据，并用机构信息填充联系人、联系电话和详细地址
     *
     * @param node
     * @param pagecode
     * @param restype
     * @param innerttype
     * @param orgName
     * @return
     */
    public List<InfoUnitModel> getInfoUnitListByOrgName(String node, long pagecode, long restype, long innerttype, String orgName) {

        // Organizations matching orgName in the node; only the first one, in query order, supplies
        // values.
        List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(orgName, node);

        List<InfoUnitModel> unitModelList = new ArrayList<>();
        List<PageSetting> list = new ArrayList<>();
        List<PageSetting> pageSettingList = pageSettingMapper.selectList(new EntityWrapper<PageSetting>().eq("node", node).eq("pagecode", pagecode).eq("restype", restype).eq("resinnertype", innerttype).eq("isenabled", 1));
        list.addAll(pageSettingList);
        list = list.stream().filter(l -> l.getRescode().longValue() != l.getRestype().longValue()).collect(Collectors.toList());

        // Content is set only for the three contact columns, and becomes "" when no organization
        // matched. Other units keep whatever content was copied from the row, unlike
        // getInfoUnitList, which resets it to "".
        list.forEach(l -> {
            InfoUnitModel unitModel = new InfoUnitModel();
            Util.fatherToChild(l, unitModel);
            if (l.getFathercolumnname().equals("contact")) {
                System.out.println("哈哈：" + l.getFathercolumnname());
                unitModel.setContent((orglist.size() > 0) ? (l.getFathercolumnname().equals("contact") ? (orglist.get(0).getContact()) : "") : "");
            }
            if (l.getFathercolumnname().equals("contactnum")) {
                System.out.println("哈哈：" + l.getFathercolumnname());
                unitModel.setContent((orglist.size() > 0) ? (l.getFathercolumnname().equals("contactnum") ? (orglist.get(0).getContactnum()) : "") : "");
            }
            if (l.getFathercolumnname().equals("detailaddress")) {
                System.out.println("哈哈：" + l.getFathercolumnname());
                unitModel.setContent((orglist.size() > 0) ? (l.getFathercolumnname().equals("detailaddress") ? (orglist.get(0).getDetailaddress()) : "") : "");
            }
            unitModel.setShow(l.getShow());
            // Same naming rule as getInfoUnitList: picture units take the dictionary value, all
            // others take the camel-cased Typeentry tcname.
            if (l.getRescode() == 30035) {//如果是图片dictionary作为tableName使用


                unitModel.setTcname(l.getDictionary());
            } else {
                Typeentry typeentry = commonService.getTypeEntryByItemValue(Integer.parseInt(l.getRescode().toString()));

                unitModel.setTcname(Util.underline2Camel(typeentry.getTcname()));
            }
            unitModelList.add(unitModel);
        });
        // Sorted by configured sort, as in getInfoUnitList.
        unitModelList.sort(Comparator.comparing(PageSetting::getSort));
        return unitModelList;
    }


    /**
     * 根据节点获取节点页面模板
     *
     * @param node
     * @return
     */
    public String getNodePageTempalte(String node) {
        // Collectors.toMap throws IllegalStateException if two nodes share an id.
        List<Node> nodelist = nodeMapper.getAllNode();
        Map<String, Node> map = nodelist.stream().collect(Collectors.toMap(Node::getId, t -> t));
        Node nodeEntity = map.get(node);
        // A blank pagetemplet means the node serves as its own template; a node with template Y
        // resolves to Y, so several nodes can share one set of PageSetting rows.
        return StringUtils.isBlank(nodeEntity.getPagetemplet()) ? node : nodeEntity.getPagetemplet();
    }


    /**
     * 根据板块获取它的子板块信息
     *
     * @param pagecode
     * @param node
     * @return
     */
    public List<PageSetting> getSubPageSetting(long pagecode, String node) {
        // Matches enabled rows whose parentpagecode is pagecode in the given node or template,
        // whatever their resource type.
        List<PageSetting> list = pageSettingMapper.selectList(new EntityWrapper<PageSetting>().eq("parentpagecode", pagecode).eq("node", node).eq("isenabled", 1));

        return list;
    }

    /**
     * 是否含有下一级
     *
     * @param pagecode
     * @param node
     * @return
     */
    public boolean isHasSubPageSetting(long pagecode, String node) {
        // True as soon as one enabled child row exists; the type codes of that row are not
        // checked.
        List<PageSetting> list = getSubPageSetting(pagecode, node);
        return list.size() > 0;
    }

    /**
     * 根据表名获取字段信息，用于零碎的section
     *
     * @param tablecode 存放在一级分类pagecode 二级分类为rescode
     * @return
     */
    public List<InfoUnitModel> getInfoUnitListByTablename(Integer tablecode) {
        // Fallback units for unconfigured pages: each child Typeentry of the table code becomes
        // one entity-property unit with no dictionary, no link and toggle 0.
        List<Typeentry> typeentryList = commonService.getTypeEntryListByParentid(tablecode);
        List<InfoUnitModel> list = new ArrayList<>();
        typeentryList.forEach(t -> {
            InfoUnitModel unitModel = new InfoUnitModel();
            unitModel.setTcname(t.getTcname());
            unitModel.setIsexist(1);
            unitModel.setDictionarytype(0);
            // restype holds the table code and rescode holds the child's item value. This keeps
            // the two different, so the units count as fields under the equal-means-section
            // convention.
            unitModel.setRestype((long) tablecode.intValue());
            unitModel.setRescode((long) t.getItemvalue().intValue());
            unitModel.setHasurl(0);
            unitModel.setToggle(0);
            list.add(unitModel);
        });
        return list;
    }

    /**
     * Chooses a page code for a resource type and builds it through getSingleInfoPage, always with
     * inner type 0 except in the 43 case.
     */
    public InfoPageModel getResourceSingleInfoPage(String node, int resourceType, int restype) {
        InfoPageModel singleInfoPage = new InfoPageModel();
        // Type 43 (无机构) always uses restype 30001, even on the customised node below.
        if (resourceType == 43) {//无机构类型
            restype = 30001;
        }
        // Node 320117001 has its own mapping: types 6 and 7 use page 1000017 and every other type,
        // including 43, uses page 1000003.
        if("320117001".equals(node)){
            //该节点定制化
            if(resourceType==6||resourceType==7){
                singleInfoPage = getSingleInfoPage(node, 1000017, restype, 0);
            }else{
                singleInfoPage = getSingleInfoPage(node, 1000003, restype, 0);
            }
        }else if (resourceType == 6) {//项目信息
            singleInfoPage = getSingleInfoPage(node, 1000003, restype, 0);
        } else if (resourceType == 7) {
            singleInfoPage = getSingleInfoPage(node, 1000004, restype, 0);//招投标项目信息
        } else if(resourceType == 43){//无机构类型
            // Type 43 on other nodes uses page 1000001 with inner type 43, which also keeps
            // sub-level units out in transferToInfoUnit.
            singleInfoPage = getSingleInfoPage(node, 1000001, restype, 43);//无机构界面
        }else {
            singleInfoPage = getSingleInfoPage(node, 1000027, restype, 0);
        }

        // Set after getSingleInfoPage has cleared it, so a resource page leaves the static flag
        // true.
        Util.IS_RESOURCE_ADD_FLAG = true;
        return singleInfoPage;
    }

    public int getPageIdByRestype(String node,int restype){
        // Returns the page id of the first link row matching node and resource id, or 0 when there
        // is none.
        int pageId = 0;
        List<SysResourcePageLk> sysResourcePageLkList = sysResourcePageLkMapper.selectList(new EntityWrapper<SysResourcePageLk>().eq("node",node).eq("resourceid",restype));
        if(CollectionUtils.isNotEmpty(sysResourcePageLkList)){
            pageId = sysResourcePageLkList.get(0).getPageid();
        }
        return pageId;
    }

}
