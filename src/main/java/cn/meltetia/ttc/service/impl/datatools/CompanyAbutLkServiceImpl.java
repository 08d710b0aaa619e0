/*
 * Exposes the generic MyBatis-Plus CRUD operations for CompanyAbutLk entities, backed by
 * CompanyAbutLkMapper, as a Spring service.
 */
package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.service.mybaits.ICompanyAbutLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class CompanyAbutLkServiceImpl extends ServiceImpl<CompanyAbutLkMapper, CompanyAbutLk> implements ICompanyAbutLkService {

}
