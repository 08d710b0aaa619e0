package cn.meltetia.ttc.model.organization;

/**
 * @Description 政府机构实体类
 **/
public class GovernmentModel extends OrganizationModel {

}
