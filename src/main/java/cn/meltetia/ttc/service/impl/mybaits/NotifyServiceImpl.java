/*
 * Spring service for Notify rows. It inherits CRUD from MyBatis-Plus ServiceImpl over
 * NotifyMapper, with nothing added.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.NotifyMapper;
import cn.meltetia.ttc.entity.Notify;
import cn.meltetia.ttc.service.mybaits.INotifyService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class NotifyServiceImpl extends ServiceImpl<NotifyMapper, Notify> implements INotifyService {

}
