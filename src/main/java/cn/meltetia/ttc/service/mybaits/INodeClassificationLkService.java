package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.NodeClassificationLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over NodeClassificationLk (MyBatis-Plus IService), implemented by NodeClassificationLkServiceImpl.
 */
public interface INodeClassificationLkService extends IService<NodeClassificationLk> {
}
