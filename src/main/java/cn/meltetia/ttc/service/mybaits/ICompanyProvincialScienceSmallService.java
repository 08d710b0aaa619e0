package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyProvincialScienceSmall (MyBatis-Plus IService), implemented by CompanyProvincialScienceSmallServiceImpl.
 */
public interface ICompanyProvincialScienceSmallService extends IService<CompanyProvincialScienceSmall> {
}
