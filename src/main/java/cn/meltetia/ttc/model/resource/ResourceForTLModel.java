/*
 * Collects an organization's name, a remark and seven lists of entity records (quality links,
 * technical, institute, research-center, research-finding and product entries) into one
 * serializable object.
 */
package cn.meltetia.ttc.model.resource;

import cn.meltetia.ttc.entity.CompanyNewProduct;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.OrgHighTechnical;
import cn.meltetia.ttc.entity.OrgInstitute;
import cn.meltetia.ttc.entity.OrgNewlyTechnical;
import cn.meltetia.ttc.entity.OrgResearchCenter;
import cn.meltetia.ttc.entity.ResQualityLk;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all nine fields, so two
 * instances are equal only when their lists hold equal elements too.
 */
@Data
public class ResourceForTLModel implements Serializable{
    private String orgName;
    private String remark;

    private List<ResQualityLk> resQualityLkList;
    private List<OrgHighTechnical> highTechnicalList;
    private List<OrgInstitute> instituteList;
    private List<OrgNewlyTechnical> newlyTechnicalList;
    private List<OrgResearchCenter> researchCenterList;
    private List<CompanyResearchfindingLk> researchList;
    private List<CompanyNewProduct> productList;
}
