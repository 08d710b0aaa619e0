/*
 * Extends Connectioninfo with an organization name and a list of sub-template type models, with
 * Lombok-generated accessors.
 */
package cn.meltetia.ttc.model.datatools.dataentry;

import cn.meltetia.ttc.entity.Connectioninfo;
import lombok.Data;

import java.util.List;

@Data
public class DataEntryModel extends Connectioninfo{

	/**
	 * 所属机构名称
	 */
   private String organizationname;
   /**
    * 子模板
    */
   private List<DataEntryTypeModel> typemodellist;

}
