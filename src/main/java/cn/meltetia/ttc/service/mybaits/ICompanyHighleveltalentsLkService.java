package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over CompanyHighleveltalentsLk (MyBatis-Plus IService), implemented by CompanyHighleveltalentsLkServiceImpl.
 */
public interface ICompanyHighleveltalentsLkService extends IService<CompanyHighleveltalentsLk> {
}
