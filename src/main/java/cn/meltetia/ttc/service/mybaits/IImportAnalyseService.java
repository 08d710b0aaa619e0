package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.ImportAnalyse;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over ImportAnalyse (MyBatis-Plus IService), implemented by ImportAnalyseServiceImpl.
 */
public interface IImportAnalyseService extends IService<ImportAnalyse> {
}
