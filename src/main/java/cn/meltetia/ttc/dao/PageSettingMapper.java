/*
 * MyBatis-Plus mapper for PageSetting that reads page configuration filtered by node, page code
 * and resource type fields, returning either InfoUnitModel rows or PageSetting entities. Each
 * method binds to the mapped statement of the same name, whose placeholders are the @Param names.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.model.information.InfoUnitModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 页面配置 Mapper 接口
 * </p>
 *
 */
@Component
public interface PageSettingMapper extends BaseMapper<PageSetting> {
    List<InfoUnitModel> getInfoUnitList(@Param("pagecode") long pagecode, @Param("restype") long restype,  @Param("resinnertype") long resinnertype, @Param("node") String node);

    List<InfoUnitModel> getResInfoUnitList(@Param("pagecode") long pagecode, @Param("restype") long restype, @Param("pagetype") long pagetype, @Param("resinnertype") long resinnertype, @Param("node") String node);

    List<InfoUnitModel> getSubInfoUnitList(@Param("parentpagecode") long parentpagecode, @Param("restype") long restype, @Param("resinnertype") long resinnertype, @Param("node") String node);

    List<PageSetting> getPageSettingSectionList(@Param("pagecode") long pagecode, @Param("node") String node);

    List<PageSetting> getPageSettingSubSectoinListByParenttype(@Param("pagecode") long pagecode, @Param("node") String node, @Param("parenttype") long parenttype);

    /**
     * Single-row result: MyBatis returns null when no row matches and throws
     * TooManyResultsException when more than one does, so the five arguments must pin down at most
     * one setting.
     */
    PageSetting getSubPageSetting(@Param("node") String node, @Param("pagecode") long pagecode, @Param("restype") long restype, @Param("resinnertype") long resinnertype, @Param("rescode") long rescode);

    PageSetting getResSubPageSetting(@Param("node") String node, @Param("pagecode") long pagecode, @Param("restype") long restype, @Param("resinnertype") long resinnertype, @Param("resinnertype") long subResinnertype, @Param("rescode") long rescode);

    List<PageSetting> getByRescodeEqRestype(PageSetting pageSetting);

    List<Long> selectDistinctList(@Param("node") String node, @Param("parentpagecode") Long parentpagecode);

    /**
     * Unlike the long-typed lookups above, these take pagecode and pagetype as strings and restype
     * as a boxed Long, so a null can reach the statement.
     */
    List<PageSetting> selectFirstIndexList(@Param("pagecode") String pagecode,@Param("node") String node, @Param("pagetype") String pagetype);

    List<PageSetting> selectSecondIndexList(@Param("pagecode") String pagecode,@Param("node") String node, @Param("pagetype") String pagetype,@Param("restype") Long restype,@Param("resinnertype") Long resinnertype);

    List<PageSetting> selectFirstTitleList(@Param("node") String node,@Param("pagetype") String pagetype);

    List<PageSetting> selectSecondTitleList(@Param("node") String node,@Param("pagetype") String pagetype,@Param("restype") Long restype);

}
