package cn.meltetia.ttc.service.entry;

import cn.meltetia.ttc.entity.SubsidiesList;

import com.baomidou.mybatisplus.service.IService;

/**
 * <p>
 * 补贴列表 服务类
 * </p>
 *
 */
public interface SubsidiesListService extends IService<SubsidiesList> {

}
