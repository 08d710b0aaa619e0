package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.service.mybaits.ICompanyIurLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyIurLkMapper; nothing is added here.
 */
@Service
public class CompanyIurLkServiceImpl extends ServiceImpl<CompanyIurLkMapper, CompanyIurLk> implements ICompanyIurLkService {
}
