package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUsersPushvalueMapper;
import cn.meltetia.ttc.entity.SysUsersPushvalue;
import cn.meltetia.ttc.service.mybaits.ISysUsersPushvalueService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysUsersPushvalueServiceImpl extends ServiceImpl<SysUsersPushvalueMapper, SysUsersPushvalue> implements ISysUsersPushvalueService {

}
