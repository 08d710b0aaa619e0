package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class MenusSetting extends AuthorityModel<MenusSetting> {
    private static final long serialVersionUID = 1L;
    /**
     * ID
     */
    @TableId(value = "id",type = IdType.AUTO)
    private Long id;
    /**
     * 节点
     */
    private String node;
    /**
     * 父类id
     */
    private Long parentid;
    /**
     * 菜单名称
     */
    private String title;
    /**
     * 国际化code
     */
    private String titlecode;
    /**
     * 资源类型，0:页面，1:按钮
     */
    private Integer restype;
    /**
     * 远程图标
     */
    private String icon;
    /**
     * 本地图标
     */
    private String localicon;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 是否有url
     */
    private Integer hasurl;
    /**
     * 链接url (vue访问地址)
     */
    private String url;
    /**
     * 是否启用 0:禁用 1:启用
     */
    private Integer isenabled;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 创建时间
     */
    private Date createtime;

    /**
     * 修改人
     */
    private Long updater;
    /**
     * 修改时间
     */
    private Date updatetime;
    /**
     * Fields marked exist = false are left out of every insert, update and select, so they only
     * carry values in memory.
     */
    @TableField(exist = false)
    private String noticeContent;
    /**
     * Each new instance starts with this string; tablecode below stays null until set.
     */
    @TableField(exist = false)
    private String tablename = "menus_setting";
    @TableField(exist = false)
    private Integer tablecode;
    /**
     * Returns id so that ActiveRecord calls such as updateById target this row; it is null before
     * insert, since the database assigns it.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
