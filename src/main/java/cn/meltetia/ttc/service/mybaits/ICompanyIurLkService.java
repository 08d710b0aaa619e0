package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyIurLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyIurLk (MyBatis-Plus IService), implemented by CompanyIurLkServiceImpl.
 */
public interface ICompanyIurLkService extends IService<CompanyIurLk> {
}
