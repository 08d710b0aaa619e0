/*
 * Mutable holder for search criteria: paired id and name fields per filter dimension, sort
 * settings, a keyword and user or click context. Lombok generates all accessors, so setters fill
 * it and getters read it. Initialised ids are 0 and names are empty strings.
 */
package cn.meltetia.ttc.model.common;

import lombok.Data;

@Data
public class SearchFilterModel {

    private int filterCategoryType = 0;
    private int filterModuleId = 0;
    private String filterModuleName ="";

    /**
     * Each category level keeps the same id and name pair, starting at 0 and "".
     */
    private int filterCategory1Id=0;
    private String filterCategory1Name ="";

    private int filterCategory2Id=0;
    private String filterCategory2Name ="";

    private int filterCategory3Id=0;
    private String filterCategory3Name ="";

    private int filterDynamicCategoryId=0;
    private String filterDynamicCategoryName ="";

    private int filterServiceCategory1Id=0;
    private String filterServiceCategory1Name ="";

    private int filterServiceCategory2Id=0;
    private String filterServiceCategory2Name ="";

    private int filterTimeId=0;
    private String filterTimeName ="";

    private int filterFundId=0;
    private String filterFundName ="";

    private int filterProvinceId=0;
    private String filterProvinceName ="";

    private int filterCityId=0;
    private String filterCityName ="";

    private int filterSchoolId=0;
    private String filterSchoolName ="";

    private int filterInputKey = 0;
    /**
     * Boxed Long, so unlike the primitive ids it can be set to null as well as starting at 0L.
     */
    private Long infoId = 0L;
    private String infoComefrom="";

    /**
     * Both ordering fields start at 1 rather than 0.
     */
    private  int filterOrderByName = 1;
    private  int filterorderByValue = 1;

    private String filterKeyword ="";

    private int filterInfoId = 0;
    /**
     * Kept as a String and initialised to "0", not to an empty string.
     */
    private String filterComeFrom="0" ;

    /**
     * These fields have no initializer, so the primitives start at 0 and the Strings at null.
     */
    private long filterUserId ;
    private String filterUserComeFrom ;
    private int filterClickType  ;
    private int filterClickValue  ;
    private String filterBackUrl  ;
    private String org_name;

    /**
     * Starts empty.
     */
    private String sortKeys="";

    private int flag = 0;

    // 合作意向
    private String filtercooperation;

    // 是否直接融资
    private Integer filterisirp;

    // 专业程度
    private Integer filterproficiency;

    // 企业规模
    private Integer filterenterprisescale;

    // 企业类型
    private Integer filterenterprisetype;

    // 学历
    private Integer filteracademicdegree;

    // 职称
    private Integer filterpositionaltitles;

    // 二维码地址
    private String sharelink;

    // 区id
    private String filtergroupid;

    // 标识私有字段
    private Integer privatetype;

    // 是否是对接专家
    private Integer filterishigh = 0;

    // 性别
    private Integer filtersex = 0;

    // 企业起步阶段
    private Integer filterstartype = 0;

    // 履行类型
    private Integer filtertracetype = 0;

    // 全节点标识
    private Integer filterallnode = 0;

    // 详细地址
    private String filterAddress;

    // 技术分类
    private String filterCategory;

    // 用户身份id
    private String unique;

    // 政策等级
    private Integer filterpolicyLevel;

    // 行政区域code
    private String filterarea;

    // 街道code
    private String filterStreet;

    // 所属领域
    private String filterdomain;


}
