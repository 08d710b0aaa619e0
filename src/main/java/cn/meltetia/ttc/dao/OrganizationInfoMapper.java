/*
 * MyBatis-Plus mapper for OrganizationInfo that adds interview-list queries returning
 * InterviewListModel and organisation lookups by name, code and node on top of BaseMapper's CRUD.
 * The interview queries come as paged list and count pairs with matching filters
 * (getInterviewListByUserid with getInterviewListByUseridCount, getInterviewList with
 * getInterviewListCount, getInterviewListTwo with getInterviewListCountTwo), so a page and its
 * total come from the same arguments.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.model.datatools.interview.InterviewListModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 组织机构 Mapper 接口
 * </p>
 *
 */
@Component
public interface OrganizationInfoMapper extends BaseMapper<OrganizationInfo> {
    /**
     * Pagination goes unnamed because MyBatis takes a RowBounds argument as row limits;
     * getInterviewListByUid takes the same filters without keyword or page and returns every
     * match.
     */
    List<InterviewListModel> getInterviewListByUserid(Pagination page , @Param("userid") long userid, @Param("keyword") String keyword , @Param("funid") int funid, @Param("funlist") List<Long> funlist, @Param("node") String node);

    List<InterviewListModel> getInterviewListByUid(@Param("userid") long userid, @Param("funid") int funid, @Param("funlist") List<Long> funlist, @Param("node") String node);

    Integer getInterviewListByUseridCount(@Param("userid") long userid, @Param("keyword") String keyword , @Param("funid") int funid,@Param("funlist") List<Long> funlist, @Param("node") String node);

    List<InterviewListModel> getInterviewList(Pagination page , @Param("keyword") String keyword , @Param("claid") long claid);

    Integer getInterviewListCount(@Param("keyword") String keyword ,  @Param("claid") long claid);

    /**
     * Unlike the ByUserid pair, this pair takes a list of nodes and no user id, with funid as a
     * long instead of an int.
     */
    List<InterviewListModel> getInterviewListTwo(Pagination page , @Param("keyword") String keyword ,@Param("funid") long funid ,@Param("funlist") List<Long> funlist, @Param("nodeList") List<String> nodeList);

    Integer getInterviewListCountTwo(@Param("keyword") String keyword ,@Param("funid") long funid,@Param("funlist") List<Long> funlist, @Param("nodeList") List<String> nodeList);

    List<OrganizationInfo> getViceOrgByOrgname(@Param("orgname") String orgname);

    List<OrganizationInfo> getOrgListByNode(@Param("orgname") String orgname,
                                            @Param("node") String node);

    List<OrganizationInfo> getOrgListByCodeAndNameAndNode(@Param("orgname") String orgname,
                                                    @Param("orgcode") String orgcode,
                                                    @Param("node") String node);

    List<OrganizationInfo> getOrgListByCodeAndNameAndNode1(@Param("orgname") String orgname,
                                                    @Param("orgcode") String orgcode,
                                                    @Param("node") String node);

    //查询市州级服务机构信息
    List<OrganizationInfo> getInspectMunicipalOrgList(@Param("sortColumn") String sortColumn,
                                                      @Param("sortType") String sortType,
                                                      @Param("orgname") String orgname,
                                                      @Param("lablename") String lablename);
}
