package cn.meltetia.ttc.model.label;

import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;

/**
 * elasticsearch库映射
 *
 */
public interface LabelIntelligentCommonInfoRepository extends ElasticsearchRepository<LabelIntelligentCommonInfoModel,Long> {

}
