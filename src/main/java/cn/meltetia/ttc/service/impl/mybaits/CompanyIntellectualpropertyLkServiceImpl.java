package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.service.mybaits.ICompanyIntellectualpropertyLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyIntellectualpropertyLkMapper; nothing is added here.
 */
@Service
public class CompanyIntellectualpropertyLkServiceImpl extends ServiceImpl<CompanyIntellectualpropertyLkMapper, CompanyIntellectualpropertyLk> implements ICompanyIntellectualpropertyLkService {
}
