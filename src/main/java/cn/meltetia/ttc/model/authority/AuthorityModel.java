/*
 * Generic MyBatis-Plus active-record base that carries authority view data: a name, groups, users,
 * a free-form map, setup entries keyed by an integer and section info. Every added field is marked
 * as not a table column, and Lombok generates the accessors.
 */
package cn.meltetia.ttc.model.authority;

import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.user.UserModel;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;

import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Data
public class AuthorityModel<T extends Model>  extends Model<T> {
    /**
     * exist = false keeps MyBatis-Plus from mapping these fields to database columns when it
     * builds SQL for an entity that extends this class.
     */
    @TableField(exist = false)
    private long  authorityid;
    @TableField(exist = false)
    public String  authorityname;
    @TableField(exist = false)
    public List<AuthorityGroupModel> authoritygroup;
    @TableField(exist = false)
    public List<UserModel> userlist;
    @TableField(exist = false)
    public Map<String, Object> map;
    @TableField(exist = false)
    private Integer showcode;
    @TableField(exist = false)
    private String showname;
    @TableField(exist = false)
    public Integer ispublic ;
    @TableField(exist = false)
    public Integer insertorupdate;
    @TableField(exist = false)
    private Map<Integer,  List<AuthoritySetupModel>> typecodemap;
    @TableField(exist = false)
    private String images;
    @TableField(exist = false)
    private Boolean  ishasset;
    @TableField(exist = false)
    private InfoSectionModel infoSectionModel;

    /**
     * Returns null, so this base gives no primary-key value to active-record operations that look
     * one up.
     */
    @Override
    protected Serializable pkVal() {
        return null;
    }
}
