/*
 * Sends one resource change through KafkaUtil and reads it back from the embedded broker's
 * ttc_resource topic, checking the JSON envelope's type, its operate value and the object
 * serialized inside it.
 */
package cn.meltetia.ttc.common;

import static org.junit.Assert.assertEquals;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.model.common.KafkaMQModel;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.Map;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.test.utils.KafkaTestUtils;

public class KafkaUtilTest extends ContextTest {

    @Autowired
    private KafkaUtil kafkaUtil;

    @Test
    public void aResourceChangeReachesTheConfiguredTopicAsJson() {
        Map<String, Object> props = KafkaTestUtils.consumerProps("kafka-util-test", "false", KAFKA);
        // Subscribing happens before the send, but partitions are assigned only on the first poll;
        // reading from earliest keeps a record that lands before that from being skipped.
        props.put("auto.offset.reset", "earliest");
        Consumer<Integer, String> consumer = new KafkaConsumer<>(props);
        consumer.subscribe(Collections.singletonList("ttc_resource"));

        kafkaUtil.sendResourceToProducer("resourcelibrary", Collections.singletonMap("title", "test resource"), "k", "1");

        // getSingleRecord polls the topic and fails the test unless exactly one record comes back.
        ConsumerRecord<Integer, String> record = KafkaTestUtils.getSingleRecord(consumer, "ttc_resource");
        consumer.close();
        KafkaMQModel message = JSON.parseObject(record.value(), KafkaMQModel.class);
        assertEquals("resourcelibrary", message.getType());
        assertEquals("1", message.getOperate());
        // The object travels as a JSON string inside the message, so it is parsed a second time to
        // reach its title.
        assertEquals("test resource", JSON.parseObject(message.getObject()).getString("title"));
    }
}
