/*
 * Adds a resource id, label text and separate user and organisation scores to the task record
 * entity.
 */
package cn.meltetia.ttc.model.datatools.task;

import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import lombok.Data;

@Data
public class SysUsersTaskRecordModel extends SysUsersTaskRecord {
    private long resourceid;
    private String labels;
    private Float userScore;
    private Float orgScore;
}
