package cn.meltetia.ttc;

import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.kafka.test.rule.KafkaEmbedded;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The one context configuration of all tests: the started program against MariaDB, Redis, the
 * embedded Elasticsearch, and what runs beside it in tests (a Kafka broker, the stand-ins).
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public abstract class ContextTest {

    public static final KafkaEmbedded KAFKA = new KafkaEmbedded(1, true, "ttc_resource");

    static {
        try {
            KAFKA.before();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("spring.kafka.bootstrap-servers", KAFKA.getBrokersAsString());
        standin.WechatQqStandIn.start(18090);
        standin.FdfsStandIn fdfs = standin.FdfsStandIn.start(new java.io.File("target/fdfs"), 0, 0, 0);
        System.setProperty("fdfs.tracker.port", String.valueOf(fdfs.trackerPort()));
        System.setProperty("push.url.base", "http://127.0.0.1:" + fdfs.httpPort() + "/");
    }
}
