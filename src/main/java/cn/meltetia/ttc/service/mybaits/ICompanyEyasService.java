package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyEyas;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyEyas (MyBatis-Plus IService), implemented by CompanyEyasServiceImpl.
 */
public interface ICompanyEyasService extends IService<CompanyEyas> {
}
