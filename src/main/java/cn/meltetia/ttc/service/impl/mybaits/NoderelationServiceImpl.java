/*
 * Walks the node hierarchy stored as enabled Noderelation rows, where each row links a node id to
 * its parentid. getNodeParentByNode climbs to ancestors and getNodeSonByNode descends to
 * descendants. Each runs one query per visited node and recurses, filling the caller's set and
 * returning that same set. The set also serves as the visited list that stops repeated walks.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.NoderelationMapper;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.Noderelation;
import cn.meltetia.ttc.service.mybaits.INoderelationService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NoderelationServiceImpl extends ServiceImpl<NoderelationMapper, Noderelation> implements INoderelationService {
   @Autowired
    private NoderelationMapper noderelationMapper;
   @Autowired
   private NodeMapper nodeMapper;
    /**
     * Adds the ancestors of node. A parent enters the set only if a Node row with that id exists,
     * but the climb continues through any non-empty parentid. The start node itself is not added.
     */
    public Set<String> getNodeParentByNode(Set<String /*id*/> nodeSet, String node){
        List<Noderelation> noderelationListList = noderelationMapper.selectList(new EntityWrapper().eq("id", node).eq("isenabled", 1));
        for (Noderelation n : noderelationListList) {
            if(!nodeSet.contains(n.getParentid())){
                Node nodeeneity = new Node();
                nodeeneity.setId(n.getParentid());
                nodeeneity = nodeMapper.selectOne(nodeeneity);
                if(nodeeneity!=null){
                    nodeSet.add(nodeeneity.getId());
                }
                if (!n.getParentid().equals("")){
                    getNodeParentByNode(nodeSet,n.getParentid());
                }
            }

        }
        return nodeSet;
    }
    /**
     * Adds every enabled descendant id. Each id is marked before the recursion, so a node reached
     * twice is walked only once. Rows with an empty parentid are skipped.
     */
    public Set<String /*id*/> getNodeSonByNode(Set<String> nodeSet,String node){
        List<Noderelation> noderelationListList = noderelationMapper.selectList(new EntityWrapper().eq("parentid", node).eq("isenabled", 1));
        for (Noderelation n : noderelationListList) {
            if(!nodeSet.contains(n.getId()) && !n.getParentid().equals("") ){
                nodeSet.add(n.getId());
                getNodeSonByNode(nodeSet,n.getId());
            }
        }
        return nodeSet;
    }
}
