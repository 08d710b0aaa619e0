package cn.meltetia.ttc.config;

import com.baomidou.mybatisplus.mapper.MetaObjectHandler;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;

/**
 * Fills the createtime / updatetime fields that the entities mark with FieldFill. Named in
 * mybatis-plus.global-config.meta-object-handler.
 */
public class TimeMetaObjectHandler extends MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        Date now = new Date();
        setFieldValByName("createtime", now, metaObject);
        setFieldValByName("updatetime", now, metaObject);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        setFieldValByName("updatetime", new Date(), metaObject);
    }
}
