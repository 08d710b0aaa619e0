package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.service.mybaits.ICompanyHighleveltalentsLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * All CRUD comes from MyBatis-Plus ServiceImpl over CompanyHighleveltalentsLkMapper; nothing is added here.
 */
@Service
public class CompanyHighleveltalentsLkServiceImpl extends ServiceImpl<CompanyHighleveltalentsLkMapper, CompanyHighleveltalentsLk> implements ICompanyHighleveltalentsLkService {
}
