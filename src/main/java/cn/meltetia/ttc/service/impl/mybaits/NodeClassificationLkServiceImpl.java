/*
 * Spring service for NodeClassificationLk rows. All of its CRUD operations come from MyBatis-Plus
 * ServiceImpl over NodeClassificationLkMapper, with no additions.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.service.mybaits.INodeClassificationLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class NodeClassificationLkServiceImpl extends ServiceImpl<NodeClassificationLkMapper, NodeClassificationLk> implements INodeClassificationLkService {

}
