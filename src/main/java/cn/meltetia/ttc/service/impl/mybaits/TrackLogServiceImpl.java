package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.service.mybaits.ITrackLogService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

    /**
    * <p>
    * 跟踪记录 服务实现类
    * </p>
    */
@Service
public class TrackLogServiceImpl extends ServiceImpl<TrackLogMapper, TrackLog> implements ITrackLogService {

}
