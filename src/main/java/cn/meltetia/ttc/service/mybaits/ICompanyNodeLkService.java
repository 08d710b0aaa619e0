package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyNodeLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyNodeLk (MyBatis-Plus IService), implemented by CompanyNodeLkServiceImpl.
 */
public interface ICompanyNodeLkService extends IService<CompanyNodeLk> {
}
