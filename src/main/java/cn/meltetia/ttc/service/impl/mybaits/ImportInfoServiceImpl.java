package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.ImportInfoMapper;
import cn.meltetia.ttc.entity.ImportInfo;
import cn.meltetia.ttc.service.mybaits.IImportInfoService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class ImportInfoServiceImpl extends ServiceImpl<ImportInfoMapper, ImportInfo> implements IImportInfoService {

}
