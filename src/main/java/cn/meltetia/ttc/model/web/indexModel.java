/*
 * Home page data: map resource items, notice and policy resources, organizations, and service,
 * domain and party constant code lists, held as plain fields.
 */
package cn.meltetia.ttc.model.web;

import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.Resourcelibrary;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Every list starts as an empty ArrayList, so a new instance returns empty lists rather than null,
 * though the generated setters can still store null.
 */
@Data
public class indexModel {
    /**
     * 地图资源需求
     */
    private List<webresourceModel> admapList = new ArrayList<>();

    /**
     * 公示通知
     */
    private List<Resourcelibrary> noticeList = new ArrayList<>();

    /**
     * 政策法规
     */
    private List<Resourcelibrary> policyList = new ArrayList<>();

    /**
     * 组织机构  暂时展示全部  参数2
     */
    private List<webresourceModel> orgList = new ArrayList<>();

    /**
     * 服务列表直接取:1行业
     */
    private List<ConstantCode> serviceList = new ArrayList<>();

    /**
     * 资源列表  领域
     */
    private List<ConstantCode> resourceList = new ArrayList<>();

    /**
     * 党务列表rolename
     */
    private List<ConstantCode> partyList = new ArrayList<>();

}
