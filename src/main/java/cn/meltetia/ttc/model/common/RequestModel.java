package cn.meltetia.ttc.model.common;

import lombok.Data;

/**
 * A generic request: who asks, for which node, and the submitted data.
 */
@Data
public class RequestModel {
    private long userid;
    private String node;
    private long orgid;
    /** The submitted content: a list of rows or a map, depending on the job. */
    private Object data;
    /** Base address that file names in data are appended to. */
    private String path;
    private String restype;
    private String rolePageTile;
    private long policyid;
    private String demandrewardtype;
}
