/*
 * Declares a Spring Data Elasticsearch repository for ElasticSearchTTCModel documents keyed by
 * Long, and each method's query is built from its name.
 */
package cn.meltetia.ttc.repository;

import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;

import java.util.List;

import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;

public interface ResourceRepository extends ElasticsearchRepository<ElasticSearchTTCModel,Long> {
    List<ElasticSearchTTCModel> findByTitle(String title);
    ElasticSearchTTCModel queryByUniqueAndType(String unique, String type);
    ElasticSearchTTCModel queryByUnique(String unique);
    ElasticSearchTTCModel queryElasticSearchTTCModelById(String id);
    List<ElasticSearchTTCModel> findByGroupid(Integer groupid);
    /**
     * Groupid is taken as a String here but as an Integer in findByGroupid, and each derived query
     * binds its argument as given.
     */
    List<ElasticSearchTTCModel> findByGroupidAndSource(String groupid,String source);
    List<ElasticSearchTTCModel> findByTitleAndSource(String title,String source);
}
