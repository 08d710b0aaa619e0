package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.service.mybaits.ICompanyResearchfindingLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyResearchfindingLkMapper; nothing is added here.
 */
@Service
public class CompanyResearchfindingLkServiceImpl extends ServiceImpl<CompanyResearchfindingLkMapper, CompanyResearchfindingLk> implements ICompanyResearchfindingLkService {
}
