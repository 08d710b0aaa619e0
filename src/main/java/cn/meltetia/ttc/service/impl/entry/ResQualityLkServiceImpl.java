/*
 * A Spring service bean for ResQualityLk rows that adds no methods of its own: all its data access
 * is inherited from MyBatis-Plus ServiceImpl over ResQualityLkMapper. The class-level
 * @Transactional makes its transactions roll back on any Exception, checked ones included.
 */
package cn.meltetia.ttc.service.impl.entry;

import cn.meltetia.ttc.dao.ResQualityLkMapper;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.service.mybaits.IResQualityLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 资源许可证链接表 服务实现类
 * </p>
 *
 */
@Service
@Transactional(rollbackFor = { Exception.class })
public class ResQualityLkServiceImpl extends ServiceImpl<ResQualityLkMapper, ResQualityLk>
		 implements IResQualityLkService {

	private static final Logger log = LoggerFactory.getLogger(ResQualityLkServiceImpl.class);

}
