package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyProvincialEmphasis (MyBatis-Plus IService), implemented by CompanyProvincialEmphasisServiceImpl.
 */
public interface ICompanyProvincialEmphasisService extends IService<CompanyProvincialEmphasis> {
}
