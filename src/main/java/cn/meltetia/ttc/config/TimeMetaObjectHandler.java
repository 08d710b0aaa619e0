package cn.meltetia.ttc.config;

import com.baomidou.mybatisplus.mapper.MetaObjectHandler;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;

/**
 * Fills the createtime / updatetime fields that the entities mark with FieldFill. Named in
 * mybatis-plus.global-config.meta-object-handler. An insert keeps a time that the caller set.
 */
public class TimeMetaObjectHandler extends MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        Date now = new Date();
        if (getFieldValByName("createtime", metaObject) == null) {
            setFieldValByName("createtime", now, metaObject);
        }
        if (getFieldValByName("updatetime", metaObject) == null) {
            setFieldValByName("updatetime", now, metaObject);
        }
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        setFieldValByName("updatetime", new Date(), metaObject);
    }
}
