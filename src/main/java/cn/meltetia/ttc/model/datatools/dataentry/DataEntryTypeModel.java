/*
 * Holds a primitive id and type, both zero until assigned.
 */
package cn.meltetia.ttc.model.datatools.dataentry;

/**
 * 数据录入类型-子模板
 */
public class DataEntryTypeModel {
	
	private long id;
	
   
    private int type;

}
