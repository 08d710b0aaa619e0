package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysMessageViewer;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysMessageViewer (MyBatis-Plus IService), implemented by SysMessageViewerServiceImpl.
 */
public interface ISysMessageViewerService extends IService<SysMessageViewer> {
}
