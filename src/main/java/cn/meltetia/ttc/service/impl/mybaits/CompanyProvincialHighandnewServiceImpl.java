package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyProvincialHighandnewMapper;
import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialHighandnewService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyProvincialHighandnewMapper; nothing is added here.
 */
@Service
public class CompanyProvincialHighandnewServiceImpl extends ServiceImpl<CompanyProvincialHighandnewMapper, CompanyProvincialHighandnew> implements ICompanyProvincialHighandnewService {
}
