package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyFeidi;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyFeidi (MyBatis-Plus IService), implemented by CompanyFeidiServiceImpl.
 */
public interface ICompanyFeidiService extends IService<CompanyFeidi> {
}
