/*
 * Declares queries over connection records on top of the generic CRUD that BaseMapper supplies for
 * Connectioninfo. Most of them are searches filtered by organisation, user, keyword, funid and a
 * node list. Several come in pairs, one taking a Pagination first and one without it. MyBatis keys
 * statements by method name, so both methods in a pair run the same statement, and the
 * MyBatis-Plus pagination interceptor, when registered, cuts the paged form to one page.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModell;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface ConnectioninfoMapper extends BaseMapper<Connectioninfo> {
    List<ConnectioninfoModel> getConnectionByOrgidAndUserid(Pagination page,@Param("orgid") long orgid,
                                                            @Param("userid") long userid, @Param("keyword") String keyword,
                                                            @Param("funid")int funid,
                                                            @Param("nodeList") List<String> NodeList);
    /**
     * Uses the same filters as the paged overload but takes no page, so every matching row comes
     * back.
     */
    List<ConnectioninfoModel> getConnectionByOrgidAndUserid(@Param("orgid") long orgid,
                                                            @Param("userid") long userid,
                                                            @Param("keyword") String keyword,
                                                            @Param("funid")int funid,
                                                            @Param("nodeList")List<String> NodeList);
    List<ConnectioninfoModel> getConnectionByOrgid(Pagination page,@Param("orgid") long orgid,
                                                   @Param("keyword") String keyword,
                                                   @Param("funid")int funid,
                                                   @Param("funidlist") List<Long> funIdList,
                                                   @Param("nodeList")List<String> NodeList);
    /**
     * Counts rows for the same orgid, keyword, funid, funidlist and nodeList filters as
     * getConnectionByOrgid, so keep its parameters in step with that query or the total will not
     * match the listed rows.
     */
    int getConnectionByOrgidCount(@Param("orgid") long orgid,
                                   @Param("keyword") String keyword,
                                   @Param("funid")int funid,
                                   @Param("funidlist")List<Long> funIdList,
                                   @Param("nodeList")List<String> NodeList);
    List<ConnectioninfoModel> getConnectionByOrgid(@Param("orgid") long orgid,
                                                   @Param("keyword") String keyword,
                                                   @Param("funid")int funid,
                                                   @Param("funidlist") List<Long> funIdList,
                                                   @Param("nodeList")List<String> NodeList);
    List<ConnectioninfoModel> getConnectionByKeyword(Pagination page,@Param("keyword") String keyword,
                                                     @Param("funid")int funid);
    List<ConnectioninfoModel> getConnectionByKeyword(@Param("keyword") String keyword,
                                                     @Param("funid")int funid);
    List<ConnectioninfoModell> getCountByGroup();
    /**
     * A single-object return makes MyBatis expect at most one row: none gives null, and two or
     * more raise an exception.
     */
    OrganizationInfo getOrgCreatorByConnid(@Param("connid") long connid);
    Connectioninfo getConnectionByConnid(@Param("connid") long connid);
    /**
     * declaredate is a boxed Integer, so a caller can pass null, while node is a primitive long
     * and always carries a value.
     */
    List<String> getConnNameByNode(@Param("node") long node,
                                   @Param("keyfilter") String keyfilter,@Param("declaredate") Integer declaredate);
    /**
     * The resultsort argument reaches the query under the name sortKey.
     */
    List<Connectioninfo> getConnNameByUserid(@Param("title") String title,
                                             @Param("userid") long userid,
                                             @Param("node") long node,
                                             @Param("sortKey") String resultsort,
                                             @Param("keyfilter") String keyfilter);
}
