package cn.meltetia.ttc.model.inspect;

import java.util.Date;

import lombok.Data;

//市场主体一站式管理平台 pc  列表数据展示
@Data
public class FosterModel {
    /** The inspection row's id, which inspectDetail takes. */
    private Integer id;

    private String orgname;

    private String inconformity;

    private Date createtime;

    /**
     * Boxed Double, so an absent count stays null, not zero.
     */
    private Double inspectcount;
}
