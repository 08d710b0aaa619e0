/*
 * Maps one row of the history record table through MyBatis-Plus. Each row holds a task's name,
 * version number, instruction list, handling scheme and file address, plus whether, when and by
 * whom it ran on the test server and on the official server. Lombok generates getters, setters
 * that return this so calls can be chained, and equality that also compares the parent class's
 * fields. The tablename and tablecode fields are marked as not existing, so they are kept out of
 * column mapping.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 历史记录表
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class HistoryRecord extends AuthorityModel<HistoryRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    /**
     * 关联类型
     */
    private Integer linktype;
    /**
     * 修改人
     */
    private String updater;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 版本号
     */
    private String versionNum;
    /**
     * 执行指令清单
     */
    private String taskInstruction;
    /**
     * 处置方案
     */
    private String handleScheme;
    /**
     * 文件地址
     */
    private String fileAddress;
    /**
     * 测试是否执行
     */
    private Integer testIsexecute;
    /**
     * 测试执行时间
     */
    private String testExecutetime;
    /**
     * 测试执行人
     */
    private String testExecutor;
    /**
     * 正式服是否执行
     */
    private Integer officialIsexecute;
    /**
     * 正式服执行时间
     */
    private String officialExecutetime;
    /**
     * 正式服执行人
     */
    private String officialExecutor;
    /**
     * 创建人
     */
    private Integer creator;
    /**
     * 是否启用
     */
    private Integer isenable;


    /**
     * 表名
     */
    @TableField(exist = false)
    private String tablename = "history_record";
    /**
     * 表集编码
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Gives MyBatis-Plus the primary key for calls made on the object itself, using the
     * auto-increment id. That id is null on a new object until it is set or filled in by the
     * database after insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
