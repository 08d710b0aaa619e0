package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyKunitakainfo;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyKunitakainfo (MyBatis-Plus IService), implemented by CompanyKunitakainfoServiceImpl.
 */
public interface ICompanyKunitakainfoService extends IService<CompanyKunitakainfo> {
}
