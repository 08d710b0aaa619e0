package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.InfoCommentItem;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over InfoCommentItem (MyBatis-Plus IService), implemented by InfoCommentItemServiceImpl.
 */
public interface IInfoCommentItemService extends IService<InfoCommentItem> {
}
