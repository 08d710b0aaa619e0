package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.InfoComment;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over InfoComment (MyBatis-Plus IService), implemented by InfoCommentServiceImpl.
 */
public interface IInfoCommentService extends IService<InfoComment> {
}
