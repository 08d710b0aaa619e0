package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.entity.CompanyProductLk;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyProductLkMapper; nothing is added here.
 */
@Service
public class CompanyProductLkServiceImpl extends ServiceImpl<CompanyProductLkMapper, CompanyProductLk> {
}
