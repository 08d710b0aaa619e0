/*
 * Returns page-setting rows chosen by a PageSetting filter through the mapper's own query.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.service.mybaits.IPageSettingService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 页面性控制表 服务实现类
 * </p>
 *
 */
@Service
public class PageSettingServiceImpl extends ServiceImpl<PageSettingMapper, PageSetting> implements IPageSettingService {
	@Autowired
	private PageSettingMapper pageSettingMapper;

	@Override
	public List<PageSetting> selectByRescodeEqRestype(PageSetting pageSetting) {
		List<PageSetting> pagelist = pageSettingMapper.getByRescodeEqRestype(pageSetting);
		// The mapper result is passed through Util.toJson and back through Util.fromJson2List with
		// PageSetting[] as the target type; the Object cast fixes which toJson overload the
		// compiler picks.
		return Util.fromJson2List(Util.toJson((Object) pagelist), PageSetting[].class);
	}

}
