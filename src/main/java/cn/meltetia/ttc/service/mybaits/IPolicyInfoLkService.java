package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.PolicyInfo;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over PolicyInfo (MyBatis-Plus IService), implemented by PolicyInfoLkServiceImpl.
 */
public interface IPolicyInfoLkService extends IService<PolicyInfo> {
}
