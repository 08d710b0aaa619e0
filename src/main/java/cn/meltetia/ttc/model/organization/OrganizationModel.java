package cn.meltetia.ttc.model.organization;

import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.user.RoleModel;
import lombok.Data;

import java.util.List;

/**
 * @Description 机构实体类(用于增删改)
 **/
@Data
public class OrganizationModel extends OrganizationInfo {

    /**
     * 机构角色对应角色实体类list
     */
    private List<RoleModel> orgRoleList;

    /**
     * 机构类型名
     */
    private String rdinstitutiontypename;

    /**
     * 机构-基础数据项集合
     */
    private List<ResDtLk> resDtLkList;

    /**
     * 机构服务台账信息
     */
    private Resourcelibrary resourcelibrary;


}
