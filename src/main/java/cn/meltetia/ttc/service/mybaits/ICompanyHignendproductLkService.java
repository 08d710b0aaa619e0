package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyHignendproductLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyHignendproductLk (MyBatis-Plus IService), implemented by CompanyHignendproductLkServiceImpl.
 */
public interface ICompanyHignendproductLkService extends IService<CompanyHignendproductLk> {
}
