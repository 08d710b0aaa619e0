/*
 * Declares three web-facing operations and, unlike the interfaces beside it, extends nothing, so
 * it inherits no MyBatis-Plus CRUD.
 */
package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.web.indexModel;

import java.util.List;

/**
 * Service implemented by WebServiceImpl.
 */
public interface IWebService {
    Resourcelibrary insertOrUpdate(Resourcelibrary resourcelibrary, String node);

    indexModel showWebIndex();

    List<ConstantCode> getDownConstantCode(String upConstantcode,int upOrdowm);
}
