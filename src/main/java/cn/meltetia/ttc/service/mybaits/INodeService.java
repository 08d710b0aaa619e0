package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Node;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Node (MyBatis-Plus IService), implemented by NodeServiceImpl.
 */
public interface INodeService extends IService<Node> {
    boolean insertHasId(Node node);
}
