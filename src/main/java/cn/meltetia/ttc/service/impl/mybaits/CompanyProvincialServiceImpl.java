package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyProvincialMapper;
import cn.meltetia.ttc.entity.CompanyProvincial;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyProvincialMapper; nothing is added here.
 */
@Service
public class CompanyProvincialServiceImpl extends ServiceImpl<CompanyProvincialMapper, CompanyProvincial> implements ICompanyProvincialService {
}
