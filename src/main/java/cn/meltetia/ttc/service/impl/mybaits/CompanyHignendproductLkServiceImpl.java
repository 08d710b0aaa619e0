package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyHignendproductLkMapper;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.service.mybaits.ICompanyHignendproductLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyHignendproductLkMapper; nothing is added here.
 */
@Service
public class CompanyHignendproductLkServiceImpl extends ServiceImpl<CompanyHignendproductLkMapper, CompanyHignendproductLk> implements ICompanyHignendproductLkService {
}
