/*
 * Adds user, display-name, logo, count and source fields to a click record.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.entity.ClickRecord;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality uses only the fields declared here, so records differing only in inherited fields
 * compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ClickRecordModel extends ClickRecord {
    private UserModel userModel;
    private String name;
    private String logo;
    private Long commcount;
    private Long favourcount;
    private Long focuscount;
    private Long visitcount;
    private int type;
    private String comefrom;
    private int pagecode;
}
