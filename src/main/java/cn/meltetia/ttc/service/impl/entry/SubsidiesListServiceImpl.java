/*
 * A Spring service bean for SubsidiesList rows that declares no methods: every operation is
 * inherited from MyBatis-Plus ServiceImpl over SubsidiesListMapper. The class-level @Transactional
 * rolls back on any Exception, checked or unchecked.
 */
package cn.meltetia.ttc.service.impl.entry;

import cn.meltetia.ttc.dao.SubsidiesListMapper;
import cn.meltetia.ttc.entity.SubsidiesList;
import cn.meltetia.ttc.service.entry.SubsidiesListService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = { Exception.class })
public class SubsidiesListServiceImpl extends ServiceImpl<SubsidiesListMapper, SubsidiesList> implements SubsidiesListService {

	private static final Logger log = LoggerFactory.getLogger(SubsidiesListServiceImpl.class);

	
	
}
