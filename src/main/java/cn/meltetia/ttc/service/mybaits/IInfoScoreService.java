package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.InfoScore;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over InfoScore (MyBatis-Plus IService), implemented by InfoScoreServiceImpl.
 */
public interface IInfoScoreService extends IService<InfoScore> {
}
