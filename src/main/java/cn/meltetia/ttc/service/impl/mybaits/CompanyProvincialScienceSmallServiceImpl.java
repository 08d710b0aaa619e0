package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyProvincialScienceSmallMapper;
import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialScienceSmallService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyProvincialScienceSmallMapper; nothing is added here.
 */
@Service
public class CompanyProvincialScienceSmallServiceImpl extends ServiceImpl<CompanyProvincialScienceSmallMapper, CompanyProvincialScienceSmall> implements ICompanyProvincialScienceSmallService {
}
