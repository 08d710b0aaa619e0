/*
 * Maps one row of the track_log table through MyBatis-Plus annotations, recording a single tracked
 * action: the method name and URL, the user and target with where each came from, the client IP
 * and MAC, and who created the entry and when. Lombok generates chained setters, and equality also
 * compares the inherited AuthorityModel fields.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class TrackLog extends AuthorityModel<TrackLog> {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the id by auto-increment, so it stays null until the row is inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String methodname;
    private String url;
    private Integer tracktype;
    private Integer moduleType;
    private Long userid;
    private String usercomefrom;
    private String targetid;
    private String tarcomefrom;
    private Integer trackfrom;
    private String ip;
    private String mac;
    /**
     * Marked for filling on insert only; later updates leave the creation time alone.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    /**
     * Not a mapped column; defaults to the table name.
     */
    @TableField(exist = false)
    private String tablename = "track_log";

    @TableField(exist = false)
    private Integer tablecode;

    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
