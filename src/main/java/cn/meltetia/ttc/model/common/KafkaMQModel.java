package cn.meltetia.ttc.model.common;

import lombok.Data;

/**
 * A Kafka message: the resource type, the resource as JSON text, and the operation flag.
 */
@Data
public class KafkaMQModel {
    private String type;
    private String object;
    private String operate;
}
