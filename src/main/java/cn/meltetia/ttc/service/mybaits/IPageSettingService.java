package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.PageSetting;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Service over PageSetting (MyBatis-Plus IService), implemented by PageSettingServiceImpl.
 */
public interface IPageSettingService extends IService<PageSetting> {
    List<PageSetting> selectByRescodeEqRestype(PageSetting pageSetting);
}
