package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.TrackLog;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over TrackLog (MyBatis-Plus IService), implemented by TrackLogServiceImpl.
 */
public interface ITrackLogService extends IService<TrackLog> {
}
