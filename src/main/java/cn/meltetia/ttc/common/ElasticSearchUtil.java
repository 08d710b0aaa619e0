/*
 * Reads six configuration properties into fields at startup and republishes each one as a String
 * bean named after its method: the Elasticsearch index and type names, three label index names and
 * the active Spring profile. Lombok @Data adds getters and setters for the fields. All six beans
 * share the type String, so an injection point must pick one by bean name.
 */
package cn.meltetia.ttc.common;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Data
@Component
public class ElasticSearchUtil {

    @Value("${spring.data.elasticsearch.indexname}")
    private String ES_INDEXNAME;
    @Value("${spring.data.elasticsearch.typename}")
    private String ES_TYPENAME;
    @Value("${spring.profiles.active}")
    private String SPRING_ACTIVE;
    @Value("${spring.data.elasticsearch.label_common_indexname}")
    private String LABEL_COMMON_INDEXNAME;
    @Value("${spring.data.elasticsearch.label_custom_indexname}")
    private String LABEL_CUSTOM_INDEXNAME;
    @Value("${spring.data.elasticsearch.label_connection_indexname}")
    private String LABEL_CONNECTION_INDEXNAME;


    @Bean
    public String ES_INDEXNAME() {
        return ES_INDEXNAME;
    }

    @Bean
    public String ES_TYPENAME() {
        return ES_TYPENAME;
    }

    @Bean
    public String SPRING_ACTIVE() {
        return SPRING_ACTIVE;
    }

    @Bean
    public String LABEL_COMMON_INDEXNAME() {
        return LABEL_COMMON_INDEXNAME;
    }

    @Bean
    public String LABEL_CUSTOM_INDEXNAME() {
        return LABEL_CUSTOM_INDEXNAME;
    }

    @Bean
    public String LABEL_CONNECTION_INDEXNAME() {
        return LABEL_CONNECTION_INDEXNAME;
    }

}
