package cn.meltetia.ttc.model.organization;

/**
 * @Description 企业机构实体类
 **/
public class CompanyModel extends OrganizationModel {

}
