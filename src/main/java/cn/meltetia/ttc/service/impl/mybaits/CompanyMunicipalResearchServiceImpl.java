package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyMunicipalResearchMapper;
import cn.meltetia.ttc.entity.CompanyMunicipalResearch;
import cn.meltetia.ttc.service.mybaits.ICompanyMunicipalResearchService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyMunicipalResearchMapper; nothing is added here.
 */
@Service
public class CompanyMunicipalResearchServiceImpl extends ServiceImpl<CompanyMunicipalResearchMapper, CompanyMunicipalResearch> implements ICompanyMunicipalResearchService {
}
