/*
 * Maps one score given to an information item onto the info_score table through MyBatis-Plus
 * annotations, and passes the entity's own key to its parent model through pkVal. Setters return
 * the same instance, so a row can be built in one chained expression before the parent's
 * persistence calls use it. Two extra fields, a table name and a table code, travel on the object
 * but are kept out of the mapped columns. Equality and hashing cover every field, including those
 * two, and also fold in the parent's own equals and hashCode.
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
* 信息点评分表
*/
public class InfoScore extends AuthorityModel<InfoScore>{
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the key on insert, so id stays null on a fresh object until it has been
	 * saved.
	 */
	@TableId(value="id", type= IdType.AUTO)
	private Long id;
	/**
	* 被评分信息ID
	*/
	private Long infoid;
	/**
	* 被评分详情类型
	*/
	private Integer infotype;
	/**
	* 评分
	*/
	private Float commentpoint;
	/**
	* 创建时间
	*/
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	/**
	* 创建人
	*/
	private Long creator;
	/**
	* 更新时间
	*/
	@TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	/**
	* 更新人
	*/
	private Long updater;
	
	/**
	 * Kept out of the column mapping; it starts as the literal table name and can be overwritten,
	 * but the value is never written to the row.
	 */
	@TableField(exist = false)
	private String tablename = "info_score";
	
	/**
	 * Also kept out of the mapping and null by default; nothing in this class assigns it except
	 * its setter.
	 */
	@TableField(exist = false)
	private Integer tablecode;
	
	/**
	 * Gives the parent model the primary key of this row; it is null before an insert has assigned
	 * one.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

	public Long getId() {
		return id;
	}

	public Long getInfoid() {
		return infoid;
	}

	public Integer getInfotype() {
		return infotype;
	}

	public Float getCommentpoint() {
		return commentpoint;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public Long getCreator() {
		return creator;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public Long getUpdater() {
		return updater;
	}

	public String getTablename() {
		return tablename;
	}

	public Integer getTablecode() {
		return tablecode;
	}

	/**
	 * Each setter stores the value as given, without checks, and returns this so calls can be
	 * chained, e.g. new InfoScore().setInfoid(5L).setCommentpoint(4.5f).
	 */
	public InfoScore setId(Long id) {
		this.id = id;
		return this;
	}

	public InfoScore setInfoid(Long infoid) {
		this.infoid = infoid;
		return this;
	}

	public InfoScore setInfotype(Integer infotype) {
		this.infotype = infotype;
		return this;
	}

	public InfoScore setCommentpoint(Float commentpoint) {
		this.commentpoint = commentpoint;
		return this;
	}

	public InfoScore setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public InfoScore setCreator(Long creator) {
		this.creator = creator;
		return this;
	}

	public InfoScore setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
		return this;
	}

	public InfoScore setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}

	public InfoScore setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	public InfoScore setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}

	public String toString() {
		return "InfoScore(id=" + this.getId() + ", infoid=" + this.getInfoid() + ", infotype=" + this.getInfotype() + ", commentpoint=" + this.getCommentpoint() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
	}

	/**
	 * Two scores are equal only if the parent's equals agrees and every field matches, with two
	 * nulls counting as a match; the table name and code take part even though they are not
	 * columns.
	 */
	public boolean equals(Object o) {
		if(o == this) {  
            return true;  
        }
		if(!(o instanceof InfoScore)) {  
            return false;  
        }
		InfoScore other = (InfoScore) o;
		// Asking the other object's canEqual lets a subclass that narrows canEqual refuse to equal
		// a plain InfoScore, which keeps the relation symmetric.
		if(!other.canEqual(this)) {  
            return false;  
        }
		if(!super.equals(o))  
            return false;
		Object this$id = this.getId();
		Object other$id = other.getId();
		if(this$id == null ? other$id != null : !this$id.equals(other$id))
			return false;
		Object this$infoid = this.getInfoid();
		Object other$infoid = other.getInfoid();
		if(this$infoid == null ? other$infoid != null : !this$infoid.equals(other$infoid))
			return false;
		Object this$infotype = this.getInfotype();
		Object other$infotype = other.getInfotype();
		if(this$infotype == null ? other$infotype != null : !this$infotype.equals(other$infotype))
			return false;
		Object this$commentpoint = this.getCommentpoint();
		Object other$commentpoint = other.getCommentpoint();
		// Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
		if(this$commentpoint == null ? other$commentpoint != null : !this$commentpoint.equals(other$commentpoint))
			return false;
		Object this$createtime = this.getCreatetime();
		Object other$createtime = other.getCreatetime();
		if(this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
			return false;
		Object this$creator = this.getCreator();
		Object other$creator = other.getCreator();
		if(this$creator == null ? other$creator != null : !this$creator.equals(other$creator))
			return false;
		Object this$updatetime = this.getUpdatetime();
		Object other$updatetime = other.getUpdatetime();
		if(this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
			return false;
		Object this$updater = this.getUpdater();
		Object other$updater = other.getUpdater();
		if(this$updater == null ? other$updater != null : !this$updater.equals(other$updater))
			return false;
		Object this$tablename = this.getTablename();
		Object other$tablename = other.getTablename();
		if(this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename))
			return false;
		Object this$tablecode = this.getTablecode();
		Object other$tablecode = other.getTablecode();
		if(this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode))
			return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof InfoScore;
	}

	/**
	 * Mixes each field into the parent's hash with a multiply-by-59-and-add step, so objects that
	 * are equal under equals hash alike.
	 */
	public int hashCode() {
		int PRIME = 59;
		int result = super.hashCode();
		Object $id = this.getId();
		// A null field adds 43; for example a parent hash of 1 with a null id gives 1*59+43 = 102
		// before infoid is mixed in, and overflow wraps without error.
		result = result * 59 + ($id == null ? 43 : $id.hashCode());
		Object $infoid = this.getInfoid();
		result = result * 59 + ($infoid == null ? 43 : $infoid.hashCode());
		Object $infotype = this.getInfotype();
		result = result * 59 + ($infotype == null ? 43 : $infotype.hashCode());
		Object $commentpoint = this.getCommentpoint();
		result = result * 59 + ($commentpoint == null ? 43 : $commentpoint.hashCode());
		Object $createtime = this.getCreatetime();
		result = result * 59 + ($createtime == null ? 43 : $createtime.hashCode());
		Object $creator = this.getCreator();
		result = result * 59 + ($creator == null ? 43 : $creator.hashCode());
		Object $updatetime = this.getUpdatetime();
		result = result * 59 + ($updatetime == null ? 43 : $updatetime.hashCode());
		Object $updater = this.getUpdater();
		result = result * 59 + ($updater == null ? 43 : $updater.hashCode());
		Object $tablename = this.getTablename();
		result = result * 59 + ($tablename == null ? 43 : $tablename.hashCode());
		Object $tablecode = this.getTablecode();
		result = result * 59 + ($tablecode == null ? 43 : $tablecode.hashCode());
		return result;
	}
}
