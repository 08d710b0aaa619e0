/*
 * Spring service for InfoComment rows. It inherits CRUD from MyBatis-Plus ServiceImpl over
 * InfoCommentMapper and adds no methods of its own.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.InfoCommentMapper;
import cn.meltetia.ttc.entity.InfoComment;
import cn.meltetia.ttc.service.mybaits.IInfoCommentService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class InfoCommentServiceImpl extends ServiceImpl<InfoCommentMapper, InfoComment> implements IInfoCommentService {

}
