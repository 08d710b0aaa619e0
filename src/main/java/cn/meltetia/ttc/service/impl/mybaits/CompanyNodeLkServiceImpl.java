package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.service.mybaits.ICompanyNodeLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyNodeLkMapper; nothing is added here.
 */
@Service
public class CompanyNodeLkServiceImpl extends ServiceImpl<CompanyNodeLkMapper, CompanyNodeLk> implements ICompanyNodeLkService {
}
