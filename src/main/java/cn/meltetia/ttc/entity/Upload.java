/*
 * Holds one upload record: file name, size and type, the operator with id and IP, timing and
 * result strings, and audit dates that MyBatis-Plus fills on insert and update.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

/**
 * Only getters and setters are generated, with no equals or hashCode, so instances compare by
 * identity.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Upload extends AuthorityModel<Upload> implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * Left null for new records; the database's auto-increment assigns it on insert.
     */
    @TableId(value = "id",type= IdType.AUTO)
    private Long id;

    private String nodeId;

    private String reqId;

    private String fileName;

    /**
     * Size is kept as a string, like the time fields, so any arithmetic or ordering needs parsing
     * first.
     */
    private String fileSize;

    private String fileType;

    private String excTime;

    private String operator;

    private String operatorId;

    private String operateTime;

    private String operateIp;
    private String remarks;

    private String repeatInfo;

    private String unExistInfo;

    /**
     * 创建日期
     */
    @TableField(value = "createtime" ,fill= FieldFill.INSERT)
    private Date createtime;

    private Long creator;

    /**
     * 更新日期
     */
    @TableField(value = "updatetime",fill= FieldFill.INSERT_UPDATE)
    private Date updatetime;

    private Long updator;

    private @TableField(exist=false) String tablename="upload";
    private @TableField(exist=false) Integer tablecode;
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
