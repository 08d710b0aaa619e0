package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.ImportInfo;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over ImportInfo (MyBatis-Plus IService), implemented by ImportInfoServiceImpl.
 */
public interface IImportInfoService extends IService<ImportInfo> {
}
