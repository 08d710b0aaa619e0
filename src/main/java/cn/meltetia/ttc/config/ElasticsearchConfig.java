/*
 * Starts an embedded Elasticsearch node inside the JVM and exposes, as a second bean, a client
 * bound to that node.
 */
package cn.meltetia.ttc.config;

import java.util.Collections;

import org.elasticsearch.Version;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.node.Node;
import org.elasticsearch.node.internal.InternalSettingsPreparer;
import org.elasticsearch.plugins.Plugin;
import org.elasticsearch.script.groovy.GroovyPlugin;
import org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The local Elasticsearch node inside the JVM, as Spring Boot would start it from
 * spring.data.elasticsearch.*, with Groovy scripting loaded: the potential-library screens of
 * ElasticSearchServiceImpl filter with inline scripts.
 */
@Configuration
@EnableConfigurationProperties(ElasticsearchProperties.class)
public class ElasticsearchConfig {

    @Bean(destroyMethod = "close")
    public Node elasticsearchNode(ElasticsearchProperties properties) {
        // Later puts replace earlier keys, so configured properties can override http.enabled and
        // node.local, while cluster.name, put last, always wins.
        Settings settings = Settings.settingsBuilder()
                .put("http.enabled", false)
                .put("node.local", true)
                .put(properties.getProperties())
                .put("cluster.name", properties.getClusterName())
                .build();
        // The empty anonymous subclass lets this plugin-list constructor be called. The node is
        // started before the bean is returned.
        return new Node(InternalSettingsPreparer.prepareEnvironment(settings, null), Version.CURRENT,
                Collections.<Class<? extends Plugin>>singletonList(GroovyPlugin.class)) { }.start();
    }

    @Bean
    public Client elasticsearchClient(Node elasticsearchNode) {
        // Taking the node as a parameter makes Spring create and start it before this client.
        return elasticsearchNode.client();
    }
}
