/*
 * Spring service for Node rows, built on MyBatis-Plus ServiceImpl. It adds insertHasId, which
 * delegates to the mapper's insertHasId and reports success when the mapper returns a non-zero row
 * count.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.service.mybaits.INodeService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeServiceImpl extends ServiceImpl<NodeMapper, Node> implements INodeService {
    @Autowired
    private  NodeMapper nodeMapper;
    @Override
    public boolean insertHasId(Node node) {
        boolean b = false;
        // The mapper returns the number of affected rows; 0 leaves the result false.
        if(nodeMapper.insertHasId(node) != 0){
            b = true;
        }
        return b;
    }
}
