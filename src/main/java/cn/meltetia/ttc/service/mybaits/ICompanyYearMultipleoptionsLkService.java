package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyYearMultipleoptionsLk (MyBatis-Plus IService), implemented by CompanyYearMultipleoptionsLkServiceImpl.
 */
public interface ICompanyYearMultipleoptionsLkService extends IService<CompanyYearMultipleoptionsLk> {
}
