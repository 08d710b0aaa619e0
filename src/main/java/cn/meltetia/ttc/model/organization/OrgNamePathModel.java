package cn.meltetia.ttc.model.organization;

import lombok.Data;

/**
 * An organization met in an import, with the path of its file.
 */
@Data
public class OrgNamePathModel {
    private long orgid;
    private String orgName;
    private String orgPath;
}
