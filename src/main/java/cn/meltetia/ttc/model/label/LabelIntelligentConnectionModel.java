/*
 * Elasticsearch document carrying label ids and names, link and type codes, an enable flag, spare
 * text fields and audit data; Lombok @Data generates accessors, equals and hashCode.
 */
package cn.meltetia.ttc.model.label;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * The index name is read by SpEL from the Spring bean LABEL_CONNECTION_INDEXNAME, so that bean
 * must exist.
 */
@Document(type = "labelconnection",indexName = "#{@LABEL_CONNECTION_INDEXNAME}")
@Data
public class LabelIntelligentConnectionModel implements ILabelESInterface {
    @Id
    private  Long id;
    private Long node;
    private  int  linktype;
    private  int infoid ;
    private int firstlabelid;
    private  String  firstlabelname;
    private  int secondlabelid;
    private  String secondlabelname;
    private  int  labelid ;
    private String labelname ;
    private  int isenable;
    private String  backup;
    private int labeltype;
    private String by1 ;
    private String by2 ;
    private String by3 ;
    private  String by4 ;
    private String  createtime;
    private  Long creator;
    private  String updatetime ;
    private Long updater;
}
