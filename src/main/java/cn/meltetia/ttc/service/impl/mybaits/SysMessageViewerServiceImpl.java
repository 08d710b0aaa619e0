package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysMessageViewerMapper;
import cn.meltetia.ttc.entity.SysMessageViewer;
import cn.meltetia.ttc.service.mybaits.ISysMessageViewerService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 站内信查阅表  服务实现类
 * </p>
 *
 */
@Service
public class SysMessageViewerServiceImpl extends ServiceImpl<SysMessageViewerMapper, SysMessageViewer> implements ISysMessageViewerService {

}
