/*
 * Spring service for InfoScore rows. It inherits CRUD from MyBatis-Plus ServiceImpl over
 * InfoScoreMapper and adds nothing.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.InfoScoreMapper;
import cn.meltetia.ttc.entity.InfoScore;
import cn.meltetia.ttc.service.mybaits.IInfoScoreService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class InfoScoreServiceImpl extends ServiceImpl<InfoScoreMapper, InfoScore> implements IInfoScoreService {

}
