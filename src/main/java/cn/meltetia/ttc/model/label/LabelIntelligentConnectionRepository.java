/*
 * Spring Data derives CRUD and paging for connection documents keyed by Long id.
 */
package cn.meltetia.ttc.model.label;

import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;

public interface LabelIntelligentConnectionRepository  extends ElasticsearchRepository<LabelIntelligentConnectionModel,Long> {
}
