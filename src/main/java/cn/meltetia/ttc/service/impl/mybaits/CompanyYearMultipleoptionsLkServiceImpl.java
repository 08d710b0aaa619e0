package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.service.mybaits.ICompanyYearMultipleoptionsLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyYearMultipleoptionsLkMapper; nothing is added here.
 */
@Service
public class CompanyYearMultipleoptionsLkServiceImpl extends ServiceImpl<CompanyYearMultipleoptionsLkMapper, CompanyYearMultipleoptionsLk> implements ICompanyYearMultipleoptionsLkService {
}
