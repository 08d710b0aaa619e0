package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyProvincialHighandnew (MyBatis-Plus IService), implemented by CompanyProvincialHighandnewServiceImpl.
 */
public interface ICompanyProvincialHighandnewService extends IService<CompanyProvincialHighandnew> {
}
