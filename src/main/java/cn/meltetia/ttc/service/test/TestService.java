package cn.meltetia.ttc.service.test;

import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.model.test.RecoverCount;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;
import java.util.Map;

/**
 * Statistics edit recovery over StatisticalCenter (MyBatis-Plus IService), implemented by TestServiceImpl.
 */
public interface TestService extends IService<StatisticalCenter> {
    RecoverCount countSel(List<RecoverCount> recoverCountList);

    Map<String, Object> recoverCount(RecoverCount recoverCount);
}
