package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyProvincial;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyProvincial (MyBatis-Plus IService), implemented by CompanyProvincialServiceImpl.
 */
public interface ICompanyProvincialService extends IService<CompanyProvincial> {
}
