/*
 * Lombok data holder for one information section: it extends Typeentry with its units, display and
 * authority settings, nested sections and a generic payload; equality and hashing ignore inherited
 * Typeentry fields.
 */
package cn.meltetia.ttc.model.information;

import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;
import java.util.Map;

/**
 * 信息模块
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class InfoSectionModel<T> extends Typeentry {
    private List<InfoUnitModel> unitlist;

    private long authorityid;
    //单元权限名称
    private String authorityname;
    //单元公开权限名
    private String publicname;
    //单元展示类型
    private Integer showCode;
    //资源id
    private long resid;
    //标题
    private String title;
    // 该模块是否为隐藏模块
    private boolean ishiddensection = false;
    private Map<Integer, List<AuthoritySetupModel>> typecodemap;
    private Integer sort;

    /**
     * Self-referential list, so sections can nest to any depth.
     */
    private List<InfoSectionModel> subItems;//该版块详情

    /**
     * Units grouped into inner lists, held alongside the flat unitlist.
     */
    private List<List<InfoUnitModel>> unitItems;

    private Integer pagecode;
    private Integer innertype;
    private Integer pagetype;
    private Integer resparenttype;
    private Integer needed;

    /**
     * Only field using the type parameter T; subItems hold raw InfoSectionModel, so their T goes
     * unchecked.
     */
    private T object;

    private Integer count;

    private List<String> labelContentList;
}
