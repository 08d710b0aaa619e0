/*
 * Sms is a MyBatis-Plus entity for one SMS record: the node, the resource it concerns, the
 * recipient's name, phone and role, the template id, the message text and a status, plus audit ids
 * and timestamps. Callers build or update a record through chained setters that return the same
 * object, and read it back through getters. The database assigns id on insert. MyBatis-Plus
 * auto-fill sets createtime on insert and updatetime on insert and update. equals, hashCode and
 * toString all read the same eighteen fields through their getters, so the three stay consistent
 * with each other.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * Sms passes itself as the type argument to AuthorityModel, so each setter can return Sms and
 * calls can chain without casts.
 */
public class Sms extends AuthorityModel<Sms> {
    /**
     * A fixed serialVersionUID keeps serialized Sms objects readable after recompiling, as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 节点
     */
    private String node;
    /**
     * 短信ID
     */
    private Integer smsid;
    /**
     * 资源ID
     */
    private Long resid;
    /**
     * 资源名称
     */
    private String resname;
    /**
     * 资源范围
     */
    private String resrole;
    /**
     * 用户名
     */
    private String username;
    /**
     * 用户电话号码
     */
    private String usertel;
    /**
     * 用户角色
     */
    private String userrole;
    /**
     * 模板id
     */
    private String templateid;
    /**
     * 消息具体内容
     */
    private String message;
    /**
     * 状态
     */
    private String status;
    /**
     * 创建id
     */
    private Long creator;
    /**
     * 更新id
     */
    private Long updater;
    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * exist = false keeps tablename out of every generated column list, so it never reaches SQL.
     * Each new instance starts with "sms", and equals and hashCode still compare it.
     */
    @TableField(exist = false)
    private String tablename = "sms";
    /**
     * tablecode is also left out of SQL. It starts as null, and only setTablecode changes it.
     */
    @TableField(exist = false)
    private Integer tablecode;


    /**
     * pkVal gives the primary-key value as the id field. It is null until setId is called or a
     * database insert assigns the auto-increment value.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    public Long getId() {
        return id;
    }

    public String getNode() {
        return node;
    }

    public Integer getSmsid() {
        return smsid;
    }

    public Long getResid() {
        return resid;
    }

    public String getResname() {
        return resname;
    }

    public String getResrole() {
        return resrole;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertel() {
        return usertel;
    }

    public String getUserrole() {
        return userrole;
    }

    public String getTemplateid() {
        return templateid;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public Long getCreator() {
        return creator;
    }

    public Long getUpdater() {
        return updater;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public String getTablename() {
        return tablename;
    }

    public Integer getTablecode() {
        return tablecode;
    }

    /**
     * Each setter stores its argument as given, with no check, and returns this. A call such as
     * new Sms().setUsername(name).setUsertel(tel) therefore builds a single object. Null is
     * accepted and clears the field.
     */
    public Sms setId(Long id) {
        this.id = id;
        return this;
    }

    public Sms setNode(String node) {
        this.node = node;
        return this;
    }

    public Sms setSmsid(Integer smsid) {
        this.smsid = smsid;
        return this;
    }

    public Sms setResid(Long resid) {
        this.resid = resid;
        return this;
    }

    public Sms setResname(String resname) {
        this.resname = resname;
        return this;
    }

    public Sms setResrole(String resrole) {
        this.resrole = resrole;
        return this;
    }

    public Sms setUsername(String username) {
        this.username = username;
        return this;
    }

    public Sms setUsertel(String usertel) {
        this.usertel = usertel;
        return this;
    }

    public Sms setUserrole(String userrole) {
        this.userrole = userrole;
        return this;
    }

    public Sms setTemplateid(String templateid) {
        this.templateid = templateid;
        return this;
    }

    public Sms setMessage(String message) {
        this.message = message;
        return this;
    }

    public Sms setStatus(String status) {
        this.status = status;
        return this;
    }

    public Sms setCreator(Long creator) {
        this.creator = creator;
        return this;
    }

    public Sms setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }

    public Sms setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }

    public Sms setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    public Sms setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }

    public Sms setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    /**
     * toString joins all eighteen fields through their getters, and a null field prints as "null".
     * Nothing is truncated, so the full message text and usertel appear in the result.
     */
    @Override
    public String toString() {
        return "Sms(id=" + this.getId() + ", node=" + this.getNode() + ", smsid=" + this.getSmsid() + ", resid=" + this.getResid() + ", resname=" + this.getResname() + ", resrole=" + this.getResrole() + ", username=" + this.getUsername() + ", usertel=" + this.getUsertel() + ", userrole=" + this.getUserrole() + ", templateid=" + this.getTemplateid() + ", message=" + this.getMessage() + ", status=" + this.getStatus() + ", creator=" + this.getCreator() + ", updater=" + this.getUpdater() + ", createtime=" + this.getCreatetime() + ", updatetime=" + this.getUpdatetime() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }

    /**
     * equals compares only the fields declared here, one by one in declaration order, and returns
     * false at the first mismatch. It does not consult any state held in AuthorityModel.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, because null instanceof Sms is false.
        if (!(o instanceof Sms)) return false;
        Sms other = (Sms) o;
        // Asking the other object's canEqual keeps equals symmetric. A subclass that overrides
        // canEqual to demand its own type will refuse a plain Sms on either side.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // Each field uses the same null-safe rule: two nulls match, null against a value does not,
        // and otherwise the field's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$node = this.getNode();
        Object other$node = other.getNode();
        if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
        Object this$smsid = this.getSmsid();
        Object other$smsid = other.getSmsid();
        if (this$smsid == null ? other$smsid != null : !this$smsid.equals(other$smsid)) return false;
        Object this$resid = this.getResid();
        Object other$resid = other.getResid();
        if (this$resid == null ? other$resid != null : !this$resid.equals(other$resid)) return false;
        Object this$resname = this.getResname();
        Object other$resname = other.getResname();
        if (this$resname == null ? other$resname != null : !this$resname.equals(other$resname)) return false;
        Object this$resrole = this.getResrole();
        Object other$resrole = other.getResrole();
        if (this$resrole == null ? other$resrole != null : !this$resrole.equals(other$resrole)) return false;
        Object this$username = this.getUsername();
        Object other$username = other.getUsername();
        if (this$username == null ? other$username != null : !this$username.equals(other$username)) return false;
        Object this$usertel = this.getUsertel();
        Object other$usertel = other.getUsertel();
        if (this$usertel == null ? other$usertel != null : !this$usertel.equals(other$usertel)) return false;
        Object this$userrole = this.getUserrole();
        Object other$userrole = other.getUserrole();
        if (this$userrole == null ? other$userrole != null : !this$userrole.equals(other$userrole)) return false;
        Object this$templateid = this.getTemplateid();
        Object other$templateid = other.getTemplateid();
        if (this$templateid == null ? other$templateid != null : !this$templateid.equals(other$templateid))
            return false;
        Object this$message = this.getMessage();
        Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        Object this$status = this.getStatus();
        Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        Object this$creator = this.getCreator();
        Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        Object this$updater = this.getUpdater();
        Object other$updater = other.getUpdater();
        if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
        Object this$createtime = this.getCreatetime();
        Object other$createtime = other.getCreatetime();
        // createtime and updatetime are Dates, so Date.equals decides, and it matches only when
        // both hold the same millisecond value.
        if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
            return false;
        Object this$updatetime = this.getUpdatetime();
        Object other$updatetime = other.getUpdatetime();
        if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
            return false;
        // Because tablename defaults to "sms" on both sides, two freshly constructed Sms objects
        // with no setters called compare equal.
        Object this$tablename = this.getTablename();
        Object other$tablename = other.getTablename();
        if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;
        Object this$tablecode = this.getTablecode();
        Object other$tablecode = other.getTablecode();
        if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
        return true;
    }

    /**
     * canEqual is the hook that equals calls on the other object. It accepts any Sms, including
     * subclasses that do not override it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Sms;
    }

    /**
     * hashCode folds the same eighteen fields that equals compares, so objects that are equal
     * always hash the same. Changing any field after an Sms is placed in a hash-based collection
     * changes its hash.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // The fold starts at 1. Each step multiplies by 59 and adds the field's hash, or 43 for
        // null. A null id gives 1*59+43=102, while id 5L gives 1*59+5=64. int overflow wraps
        // silently.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $node = this.getNode();
        result = result * PRIME + ($node == null ? 43 : $node.hashCode());
        Object $smsid = this.getSmsid();
        result = result * PRIME + ($smsid == null ? 43 : $smsid.hashCode());
        Object $resid = this.getResid();
        result = result * PRIME + ($resid == null ? 43 : $resid.hashCode());
        Object $resname = this.getResname();
        result = result * PRIME + ($resname == null ? 43 : $resname.hashCode());
        Object $resrole = this.getResrole();
        result = result * PRIME + ($resrole == null ? 43 : $resrole.hashCode());
        Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 43 : $username.hashCode());
        Object $usertel = this.getUsertel();
        result = result * PRIME + ($usertel == null ? 43 : $usertel.hashCode());
        Object $userrole = this.getUserrole();
        result = result * PRIME + ($userrole == null ? 43 : $userrole.hashCode());
        Object $templateid = this.getTemplateid();
        result = result * PRIME + ($templateid == null ? 43 : $templateid.hashCode());
        Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        Object $updater = this.getUpdater();
        result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
        Object $createtime = this.getCreatetime();
        result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
        Object $updatetime = this.getUpdatetime();
        result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
        Object $tablename = this.getTablename();
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        Object $tablecode = this.getTablecode();
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result;
    }
}
