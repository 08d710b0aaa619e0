package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.service.mybaits.ISysMessageService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
  * 服务实现类
 * </p>
 *
 */
@Service
public class SysMessageServiceImpl extends ServiceImpl<SysMessageMapper, SysMessage> implements ISysMessageService {
	
}
