/*
 * Spring Data derives CRUD and paging for LabelIntelligentCustomInfoModel entities keyed by Long
 * id.
 */
package cn.meltetia.ttc.model.label;

import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;

public interface LabelIntelligentCustomInfoRepository extends ElasticsearchRepository<LabelIntelligentCustomInfoModel,Long> {
}
