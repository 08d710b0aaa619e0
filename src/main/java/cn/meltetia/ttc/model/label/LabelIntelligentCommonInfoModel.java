package cn.meltetia.ttc.model.label;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * The search-index document of a common label (LabelIntelligentCommonInfo); the index name comes from
 * the bean LABEL_COMMON_INDEXNAME.
 */
@Document(type = "labelcommon", indexName = "#{@LABEL_COMMON_INDEXNAME}")
@Data
public class LabelIntelligentCommonInfoModel implements ILabelESInterface {
    /**
     * Document id (a snowflake id); by2 holds the database id.
     */
    @Id
    private Long id;
    private String code;
    private Long node;
    private String name;
    private Long parentid;
    private String by1;
    private String by2;
    private String by3;
    private String by4;
    private String createtime;
    private Long creator;
    private String updatetime;
    private Long updater;
}
