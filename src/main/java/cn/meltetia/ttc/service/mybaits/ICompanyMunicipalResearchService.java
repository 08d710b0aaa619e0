package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyMunicipalResearch;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyMunicipalResearch (MyBatis-Plus IService), implemented by CompanyMunicipalResearchServiceImpl.
 */
public interface ICompanyMunicipalResearchService extends IService<CompanyMunicipalResearch> {
}
