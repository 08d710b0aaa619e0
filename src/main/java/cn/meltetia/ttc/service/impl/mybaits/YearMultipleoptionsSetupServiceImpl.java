package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.service.mybaits.IYearMultipleoptionsSetupService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * 各年份的状态描述字典表 服务实现类
 */
@Service
public class YearMultipleoptionsSetupServiceImpl extends ServiceImpl<YearMultipleoptionsSetupMapper, YearMultipleoptionsSetup> implements IYearMultipleoptionsSetupService {

}
