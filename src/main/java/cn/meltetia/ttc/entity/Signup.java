/*
 * Holds one signup record as a MyBatis-Plus mapped entity keyed by the auto-increment signupid
 * column. Lombok supplies the getters, equals, hashCode and toString. The hand-written setters
 * return the same instance, so a caller can fill a record in one chained expression. The primary
 * key reaches the base class through pkVal, which reads the same signupid field the setters fill.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates getters, toString, equals and hashCode over every field, with superclass state
 * included in equality. It skips any setter whose name is already declared below, so callers get
 * the chaining setters instead of void ones. Two instances with the same signupid but a different
 * createtime therefore compare unequal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Signup extends AuthorityModel<Signup> {

  /**
   * Fixed so that serialized instances stay readable across builds as long as the field set stays
   * compatible.
   */
  private static final long serialVersionUID = 1L;
  /**
   * IdType.AUTO leaves the key to the database's auto-increment. A new record can be built with
   * this field null and gets its value only once the row exists.
   */
  @TableId(value = "signupid", type = IdType.AUTO)
  private Integer signupid;
  private Integer userid;
  private String pic;
  private Integer universityid;
  private String principal;
  private String contacknum;
  private String specialty;
  private String education;
  private String title;
  private String idcard;
  private Integer roleid;
  private String address;
  private String email;
  private String introducation;
  private Integer issave;
  private Integer isactive;
  private Date createtime;
  private Date updatetime;
  private String secondarycollege;
  private String category1;
  private String category2;
  private String category3;
  private String research;
  private String cooperateenterprise;
  private String enterpriseaddress;

  private Integer type;
  private String projectname;
  private String by1;
  private String by2;
  private String by3;

  /**
   * Each setter assigns its field and returns this instead of void. For example, new
   * Signup().setUserid(7).setIsactive(1) yields a single object with both fields set.
   */
  public Signup setSignupid(Integer signupid) {
    this.signupid = signupid;
    return this;
  }

  public Signup setUserid(Integer userid) {
    this.userid = userid;
    return this;
  }

  public Signup setPic(String pic) {
    this.pic = pic;
    return this;
  }

  public Signup setUniversityid(Integer universityid) {
    this.universityid = universityid;
    return this;
  }

  public Signup setPrincipal(String principal) {
    this.principal = principal;
    return this;
  }

  public Signup setContacknum(String contacknum) {
    this.contacknum = contacknum;
    return this;
  }

  public Signup setSpecialty(String specialty) {
    this.specialty = specialty;
    return this;
  }

  public Signup setEducation(String education) {
    this.education = education;
    return this;
  }

  public Signup setTitle(String title) {
    this.title = title;
    return this;
  }

  public Signup setIdcard(String idcard) {
    this.idcard = idcard;
    return this;
  }

  public Signup setRoleid(Integer roleid) {
    this.roleid = roleid;
    return this;
  }

  public Signup setAddress(String address) {
    this.address = address;
    return this;
  }

  public Signup setEmail(String email) {
    this.email = email;
    return this;
  }

  public Signup setIntroducation(String introducation) {
    this.introducation = introducation;
    return this;
  }

  public Signup setIssave(Integer issave) {
    this.issave = issave;
    return this;
  }

  public Signup setIsactive(Integer isactive) {
    this.isactive = isactive;
    return this;
  }

  public Signup setCreatetime(Date createtime) {
    this.createtime = createtime;
    return this;
  }

  public Signup setUpdatetime(Date updatetime) {
    this.updatetime = updatetime;
    return this;
  }

  public Signup setSecondarycollege(String secondarycollege) {
    this.secondarycollege = secondarycollege;
    return this;
  }

  public Signup setCategory1(String category1) {
    this.category1 = category1;
    return this;
  }

  public Signup setCategory2(String category2) {
    this.category2 = category2;
    return this;
  }

  public Signup setCategory3(String category3) {
    this.category3 = category3;
    return this;
  }

  public Signup setResearch(String research) {
    this.research = research;
    return this;
  }

  public Signup setCooperateenterprise(String cooperateenterprise) {
    this.cooperateenterprise = cooperateenterprise;
    return this;
  }

  public Signup setEnterpriseaddress(String enterpriseaddress) {
    this.enterpriseaddress = enterpriseaddress;
    return this;
  }

  public Signup setType(Integer type) {
    this.type = type;
    return this;
  }

  public Signup setProjectname(String projectname) {
    this.projectname = projectname;
    return this;
  }

  public Signup setBy1(String by1) {
    this.by1 = by1;
    return this;
  }

  public Signup setBy2(String by2) {
    this.by2 = by2;
    return this;
  }

  public Signup setBy3(String by3) {
    this.by3 = by3;
    return this;
  }

  /**
   * Supplies the key that key-based operations use. For a record not yet inserted, it returns null
   * because signupid is only assigned by the database.
   */
  @Override
  protected Serializable pkVal() {
    return this.signupid;
  }
}
