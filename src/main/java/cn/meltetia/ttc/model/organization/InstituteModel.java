package cn.meltetia.ttc.model.organization;

/**
 * @Description 研究所机构实体类
 **/
public class InstituteModel extends OrganizationModel{

}
