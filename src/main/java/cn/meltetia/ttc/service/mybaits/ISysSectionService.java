package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysSection;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysSection (MyBatis-Plus IService), implemented by SysSectionServiceImpl.
 */
public interface ISysSectionService extends IService<SysSection> {
}
