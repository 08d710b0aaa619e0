package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SystemPicture;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SystemPicture (MyBatis-Plus IService), implemented by SystemPictureServiceImpl.
 */
public interface ISystemPictureService extends IService<SystemPicture> {
}
