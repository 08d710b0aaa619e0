package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyTechrequirementLkMapper; nothing is added here.
 */
@Service
public class CompanyTechrequirementLkServiceImpl extends ServiceImpl<CompanyTechrequirementLkMapper, CompanyTechrequirementLk> {
}
