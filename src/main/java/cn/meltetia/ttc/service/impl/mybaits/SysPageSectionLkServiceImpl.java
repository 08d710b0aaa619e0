package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysPageSectionLkMapper;
import cn.meltetia.ttc.entity.SysPageSectionLk;
import cn.meltetia.ttc.service.mybaits.ISysPageSectionLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysPageSectionLkServiceImpl extends ServiceImpl<SysPageSectionLkMapper, SysPageSectionLk> implements ISysPageSectionLkService {

}
