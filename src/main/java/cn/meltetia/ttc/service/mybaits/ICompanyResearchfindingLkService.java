package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyResearchfindingLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyResearchfindingLk (MyBatis-Plus IService), implemented by CompanyResearchfindingLkServiceImpl.
 */
public interface ICompanyResearchfindingLkService extends IService<CompanyResearchfindingLk> {
}
