package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Notify;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Notify (MyBatis-Plus IService), implemented by NotifyServiceImpl.
 */
public interface INotifyService extends IService<Notify> {
}
