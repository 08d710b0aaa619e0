package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyPatentInfoMapper;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.service.mybaits.ICompanyPatentInfoService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyPatentInfoMapper; nothing is added here.
 */
@Service
public class CompanyPatentInfoServiceImpl extends ServiceImpl<CompanyPatentInfoMapper, CompanyPatentInfo> implements ICompanyPatentInfoService {
}
