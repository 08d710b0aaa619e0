package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysMessageTypeMapper;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.service.mybaits.ISysMessageTypeService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统消息类型表  服务实现类
 * </p>
 *
 */
@Service
public class SysMessageTypeServiceImpl extends ServiceImpl<SysMessageTypeMapper, SysMessageType> implements ISysMessageTypeService {

}
