package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyIntellectualpropertyLk (MyBatis-Plus IService), implemented by CompanyIntellectualpropertyLkServiceImpl.
 */
public interface ICompanyIntellectualpropertyLkService extends IService<CompanyIntellectualpropertyLk> {
}
