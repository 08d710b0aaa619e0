/*
 * Carries one row of page-setting data: a field-by-field description of a list column, covering
 * its display, dictionary, toggle, image and permission options. MyBatis-Plus maps the fields to
 * columns. The database generates the id, and a fill handler sets the two timestamps. The last two
 * fields exist only on the Java object and never reach SQL.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including the
 * two non-column ones. Chain mode makes each setter return this, so calls can be written as new
 * PageSetting().setTitle("a").setSort(1).
 */
@Data
@Accessors(chain = true)
public class PageSetting implements Serializable {

	/**
	 * Keeping this fixed at 1L lets serialized instances stay readable after recompiling, as long
	 * as the value is not changed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 列表存储的数据主键ID
	 */
    @TableId(value="id", type= IdType.AUTO)
    private Long id;

    /**
     * 列表存储的数据所属Code
     */
    private Long pagecode;

    /**
     * 列表所属的父级Code
     */
    private Long parentpagecode;

    /**
     * 预留字段
     */
    private Long restype;

    /**
     * 列表展现位置
     */
    private Long resinnertype;

    /**
     * 列表展现的上级菜单的ID
     */
    private Long resparenttype;

    /**
     * 表格设置表的资源的ID，类似于resource表的主键Id
     */
    private Long rescode;

    /**
     * 删除标识，0未删除 1删除
     */
    private Integer isexist;

    /**
     * 表头名字
     */
    private String title;

    /**
     * 字典类中的二级字典值
     */
    private String dictionary;

    /**
     * 关联父级模块
     */
    private String fathermodel;

    /**
     * 关联父级字段
     */
    private String fathercolumnname;

    /**
     * 是否是主键，1是 0  否
     */
    private Integer ismain;

    /**
     * 字典类别(2009-二级字典级别  0新增一级字典  1修改一级字典名字）（default 2009；）
     */
    private Integer dictionarytype;

    /**
     * 默认值
     */
    private String defaultvalue;

    /**
     * 排序字段（默认升序）
     */
    private Integer sort;

    /**
     * 具体展现
     */
    private String type;

    /**
     * 水印
     */
    private String placeholder;

    /**
     * 模糊搜索最大值
     */
    private Integer maxlength;

    /**
     * 权限设置（0设置单独权限，其他不行）
     */
    private Integer authoritysetup;

    /**
     * 是否可输入，1可以 0 不可以
     */
    private Integer input;

    /**
     * 模糊搜索是否必输
     */
    private Integer needed;

    /**
     * 是否可操作，1可以 0 不可以
     */
    private Integer selectaction;

    /**
     * 是否开启开关 toggle 1开启 0不开启
     */
    private Integer toggle;

    /**
     * toggle时，1展示，0不展示
     */
    private Integer togglecontent;

    /**
     * logoImg上传（1展示）
     */
    private Integer logoimg;

    /**
     * logImg追加图片（1展示）
     */
    private Integer addimg;

    /**
     * 添加最大个数（对象包含ID）
     */
    private Integer imglength;

    /**
     * 是否选择图片，是则1（默认0）
     */
    private Integer selectimg;

    /**
     * 是否是组织选择
     */
    private Integer selectorgname;

    /**
     * 是否为textarea
     */
    private Integer textarea;

    /**
     * 是否存在该字段
     */
    private Integer isenabled;

    /**
     * 节点
     */
    private String node;

    /**
     * 显示url地址 （0不显示 可以为null）
     */
    private Integer hasurl;

    /**
     * 查询涉及展示页商家amock  客户gamock
     */
    private Long pagetype;

    /**
     * 是否展示父级，展示=1不展示=0（0）
     */
    private Integer allnode;

    /**
     * 创建人信息
     */
    private Long creator;

    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    /**
     * 更新人信息
     */
    private Long updater;

    /**
     * 更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    
    /**
     * 显示与那些值有关
     */
    private String show;

    /**
     * 隐藏
     */
    private String hidden;

    /**
     * With exist = false, MyBatis-Plus leaves this field out of inserts, updates and selects. Each
     * instance starts with "page_setting", but the generated setter can overwrite it.
     */
    @TableField(exist = false)
    private String tablename = "page_setting"; // 表名

    /**
     * This field is also excluded from SQL. It stays null unless a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode; // 存放上级的真实code值，

	/**
	 * Returns the auto-increment id as the primary-key value. It is null until an id is assigned.
	 */
	protected Serializable pkVal() {
		return this.id;
	}

}
