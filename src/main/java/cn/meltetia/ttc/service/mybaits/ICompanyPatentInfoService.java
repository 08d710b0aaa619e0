package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyPatentInfo;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyPatentInfo (MyBatis-Plus IService), implemented by CompanyPatentInfoServiceImpl.
 */
public interface ICompanyPatentInfoService extends IService<CompanyPatentInfo> {
}
