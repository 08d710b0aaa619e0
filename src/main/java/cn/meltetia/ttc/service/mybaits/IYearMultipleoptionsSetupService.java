package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over YearMultipleoptionsSetup (MyBatis-Plus IService), implemented by YearMultipleoptionsSetupServiceImpl.
 */
public interface IYearMultipleoptionsSetupService extends IService<YearMultipleoptionsSetup> {
}
