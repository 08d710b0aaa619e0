package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysPageSectionLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysPageSectionLk (MyBatis-Plus IService), implemented by SysPageSectionLkServiceImpl.
 */
public interface ISysPageSectionLkService extends IService<SysPageSectionLk> {
}
