package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyKunitakainfoMapper;
import cn.meltetia.ttc.entity.CompanyKunitakainfo;
import cn.meltetia.ttc.service.mybaits.ICompanyKunitakainfoService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyKunitakainfoMapper; nothing is added here.
 */
@Service
public class CompanyKunitakainfoServiceImpl extends ServiceImpl<CompanyKunitakainfoMapper, CompanyKunitakainfo> implements ICompanyKunitakainfoService {
}
