package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyAbutLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyAbutLk (MyBatis-Plus IService), implemented by CompanyAbutLkServiceImpl.
 */
public interface ICompanyAbutLkService extends IService<CompanyAbutLk> {
}
