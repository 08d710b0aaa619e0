/*
 * Spring service for OrgStatsCode rows. It inherits CRUD from MyBatis-Plus ServiceImpl over
 * OrgStatsCodeMapper and adds no methods.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.OrgStatsCodeMapper;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.service.mybaits.IOrgStatsCodeService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class OrgStatsCodeServiceImpl extends ServiceImpl<OrgStatsCodeMapper, OrgStatsCode> implements IOrgStatsCodeService {

}
