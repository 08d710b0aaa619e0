/*
 * Wraps any model in a Kafka envelope and publishes it to the topic named by kafka.topic. The
 * model is serialized to JSON first and stored as a string inside the envelope, which is then
 * serialized again.
 */
package cn.meltetia.ttc.common;

import cn.meltetia.ttc.model.common.KafkaMQModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

@Component
public class KafkaUtil {
    @Value("${kafka.topic}")
    private String kafkatopic;

    @Autowired
    private KafkaTemplate kafkaTemplate;

    public void sendResourceToProducer(String type, Object model, String strKey, String isSync) {
        String proJson = Util.toJson(model);
        KafkaMQModel kafkaModel = new KafkaMQModel();
        kafkaModel.setType(type);
        kafkaModel.setObject(proJson);
        kafkaModel.setOperate(isSync);
        String kafkaJson = Util.toJson(kafkaModel);
        // Sent without a key, so Kafka's partitioner picks the partition, and the returned future
        // is not awaited.
        kafkaTemplate.send(kafkatopic, kafkaJson);
    }
}
