package cn.meltetia.ttc.model.information;

import cn.meltetia.ttc.model.organization.OrganizationModel;
import lombok.Data;

/**
 * Lombok names the boolean getter isIsvisit(); oid and infoid are primitives, so unset means 0,
 * never null.
 */
@Data
public class BaseInfoModel {
    /**资源缩略图**/
    private String logo;
    
    /**标题**/
    private String title;
    
    /**是否已访问**/
    private boolean isvisit;
    
    /**资源类型**/
    private Integer restype;
    
    /**所属组织id**/
    private long oid;
    
    /**信息id**/
    private long infoid;
    
    /**是否有标签 0没有 1有**/
    private Integer ishastag;
    
    /**标签名称**/
    private String tagname;
    
    /**组织模型**/
    private OrganizationModel organizationModel;
}
