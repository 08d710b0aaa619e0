package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyProvincialEmphasisMapper;
import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialEmphasisService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyProvincialEmphasisMapper; nothing is added here.
 */
@Service
public class CompanyProvincialEmphasisServiceImpl extends ServiceImpl<CompanyProvincialEmphasisMapper, CompanyProvincialEmphasis> implements ICompanyProvincialEmphasisService {
}
