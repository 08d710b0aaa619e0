package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.OrgStatsCode;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over OrgStatsCode (MyBatis-Plus IService), implemented by OrgStatsCodeServiceImpl.
 */
public interface IOrgStatsCodeService extends IService<OrgStatsCode> {
}
