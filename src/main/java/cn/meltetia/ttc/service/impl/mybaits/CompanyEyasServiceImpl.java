package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyEyasMapper;
import cn.meltetia.ttc.entity.CompanyEyas;
import cn.meltetia.ttc.service.mybaits.ICompanyEyasService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyEyasMapper; nothing is added here.
 */
@Service
public class CompanyEyasServiceImpl extends ServiceImpl<CompanyEyasMapper, CompanyEyas> implements ICompanyEyasService {
}
