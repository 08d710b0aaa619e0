package cn.meltetia.ttc.model.common;

import cn.meltetia.ttc.model.label.LabelModel;
import cn.meltetia.ttc.model.user.UserModel;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.elasticsearch.annotations.Document;
import org.springframework.data.elasticsearch.annotations.Field;
import org.springframework.data.elasticsearch.annotations.FieldIndex;
import org.springframework.data.elasticsearch.annotations.FieldType;

import java.util.Date;
import java.util.Set;

/**
 * The search-index document of a resource (ResourceRepository). Index and type come from the beans
 * ES_INDEXNAME and ES_TYPENAME.
 */
@Document(indexName = "#{@ES_INDEXNAME}", type = "#{@ES_TYPENAME}")
@Data
public class ElasticSearchTTCModel {

    /**
     * Document id: the resource's snowflake id. The searches' last sort; mapped, as Spring Data maps
     * an id (a not-analysed string), so that an empty index can be sorted on it too.
     */
    @Id
    @Field(type = FieldType.Long)
    private Long id;
    /** The resource's database id. */
    private String unique;
    private String snowflakeID;
    private String title;
    private String newtitle;
    private String content;
    private String summary;
    /** The node the resource belongs to. */
    private String source;
    private String type;
    private String groupid;
    /**
     * The creation time as yyyy-MM-dd HH:mm:ss text, the default sort of the resource searches; not
     * analysed, so it sorts as one value and is mapped before any document holds it.
     */
    @Field(type = FieldType.String, index = FieldIndex.not_analyzed)
    private String timestamp;
    private String publishTime;
    private Date updateTime;
    private String logo;
    private String creator;
    private String status;
    private String isenable;
    private Integer techtype;
    private Integer academicdegree;
    /** Holds the creator's id, as DataEntryResourceImpl writes it. */
    private Integer clickthrough;
    private Float compositescore;
    private Float capitalScale;
    private String address;
    private String cooperationmodel;
    private String primTag;
    private String school;
    private Integer enterprisescale;
    private Integer fixtype;
    private String newpositionaltitles;
    private String highdomain;
    private String registrationdate;
    private String keyword1;
    private Integer by3;
    /** Manager sort weight; lists sort on it first, so it is mapped even before any document holds it. */
    @Field(type = FieldType.Integer)
    private Integer by4;
    private String by5;
    private String by6;
    private String by7;
    private Double by9;
    private Integer visitcount;
    private Integer commcount;
    private Integer favourcount;
    private Integer patentcount;
    private Integer patentforutilitycount;
    private Integer patentforsoftwarecount;
    private Double yesteryearrevenue;
    private Double yesteryeardeduct;
    /** The year of the high-tech identification. */
    private Integer highidentificationdate;
    private Double feidiarea;
    private Integer feidipeoplecount;

    /**
     * Revenue and deductible R&D expenses per year, set by reflection in
     * DataEntryResourceImpl.transferToElasticSearch for the three years before the current one
     * and read by the screening scripts of ElasticSearchServiceImpl. Declared for 2023 to 2034, so
     * indexing keeps working through 2035; a later year needs its pair added here.
     */
    private Double revenue2023;
    private Double deductexpenses2023;
    private Double revenue2024;
    private Double deductexpenses2024;
    private Double revenue2025;
    private Double deductexpenses2025;
    private Double revenue2026;
    private Double deductexpenses2026;
    private Double revenue2027;
    private Double deductexpenses2027;
    private Double revenue2028;
    private Double deductexpenses2028;
    private Double revenue2029;
    private Double deductexpenses2029;
    private Double revenue2030;
    private Double deductexpenses2030;
    private Double revenue2031;
    private Double deductexpenses2031;
    private Double revenue2032;
    private Double deductexpenses2032;
    private Double revenue2033;
    private Double deductexpenses2033;
    private Double revenue2034;
    private Double deductexpenses2034;

    /** Filled for display only. */
    private Set<LabelModel> labelObj;
    private UserModel userModel;
    private Object otherObj;
}
