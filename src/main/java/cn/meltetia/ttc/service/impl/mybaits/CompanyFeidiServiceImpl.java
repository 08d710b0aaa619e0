package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyFeidiMapper;
import cn.meltetia.ttc.entity.CompanyFeidi;
import cn.meltetia.ttc.service.mybaits.ICompanyFeidiService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyFeidiMapper; nothing is added here.
 */
@Service
public class CompanyFeidiServiceImpl extends ServiceImpl<CompanyFeidiMapper, CompanyFeidi> implements ICompanyFeidiService {
}
