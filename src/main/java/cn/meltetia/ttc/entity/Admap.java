/*
 * Describes one advertisement or icon entry shown in the admin back end or in WeChat, with
 * clienttype choosing the client and moduletype the slot. Media fields keep the random name stored
 * on the server apart from the uploaded file name and the size text. The linkid and linkurl fields
 * point to related content. Only createtime is auto-filled, and only on insert. The tablename and
 * tablecode fields are kept out of SQL by exist = false.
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

/**
 * <p>
 * 广告 图标信息(微信/后台)
 * </p>
 *
 */
@SuppressWarnings("serial")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class Admap extends AuthorityModel<Admap> implements Serializable {

    private static final long serialVersionUID = 1L;
	
    /**
     * IdType.AUTO leaves this null on a new object until the database assigns it at insert.
     */
    @TableId(value = "id", type = IdType.AUTO)//注解@TableId是主键，IdType.AUTO自增，
	private Long id;
	/** 客户端类型(0后台;1微信) */
	private Integer clienttype;
	
	/** 模块类型(0.首页1广告；2图标) */
	private Integer moduletype;
	
	/** 关联ID */
	private Long linkid;
	
	/** 文档类型(0 1图片;2音视频;3文档) */
	private Integer doctype;
	
	/** 主题名称 */
	private String title;
	
	/** 本地图标（字段） */
	private String localicon;
	
	/** 照片存储图片名（存储在服务器的随机名） */
	private String photoName;
	
	/** 文件的原始名称（图片和文档） */
	private String originalName;

	/** 原始文件名称（文件原始名称） */
	private String sourceName;

	/** 文件大小(文件大小+文件单位) */
	private String sourceSize;
	
	/** 状态标识 */
	private Integer isactive;
	
	/** 生成时间 */
	@TableField(value="createtime", fill = FieldFill.INSERT)
	private Date createtime;
	
	/** 有效时间 */
	private Date deadlinetime;
	
	/** 节点路由 */
	private String node;
	
	/** 外链URL */
	private String linkurl;
	
	/** 备用字段 */
	private String content;
	
	/** 备注 */
	private String remark;
	
	/** 表名称 */
    @TableField(exist = false)
	private String tablename="admap";
	
    /** 表验证码 */
    @TableField(exist = false)
   	private Integer tablecode;
	
	/**
	 * Hands the id to the AuthorityModel base class, which declares this hook for the record's
	 * key.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

}
