package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysRespageSectionLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysRespageSectionLk (MyBatis-Plus IService), implemented by SysRespageSectionLkServiceImpl.
 */
public interface ISysRespageSectionLkService extends IService<SysRespageSectionLk> {
}
