/*
 * Lombok-backed data holder for one information unit: it adds authority, visibility, item, content
 * and display fields to the paging settings it inherits from PageSetting.
 */
package cn.meltetia.ttc.model.information;

import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here, not the inherited
 * paging ones.
 */
@Data
public class InfoUnitModel extends PageSetting implements Serializable {

    private long authorityid;
    private String authorityname;
    private Integer ispublic;
    private String publicname;
    private String itemkey;
    private Integer itemvalue;
    private String content;
    private Integer showCode;
    private String showCodeName;
    private Integer contentflag;
    private String tcname;
    private String fieldtype;
    private Integer issetup;
    /**
     * Java serialization of this object also serializes the list, so its elements must be
     * serializable.
     */
    private List<ElasticSearchTTCModel> linkList;
}
