package cn.meltetia.ttc.model.label;

import org.springframework.data.annotation.Id;

@lombok.Data
public class LabelESModel implements ILabelESInterface {

    /**
     * Spring Data takes this field as the document id.
     */
    @Id
    private Long id; /*ID*/

    private String node; /*节点名称*/

    private Long linktype; /*标签类型(0市场主体标签,1标签库)*/

    private Long infoid; /*市场主体Id市场主体表中主键*/

    private String firstlabelid; /*一级标签编号*/

    private String firstlabelname; /*一级标签名称*/

    private String secondlabelid; /*二级标签编号*/

    private String secondlabelname; /*二级标签名称*/

    private String labelid; /*三级标签编号*/

    private String labelname; /*三级标签名称*/

    private String isenable; /*是否开启*/

    private String backup; /*是否备用*/

    private String labeltype; /*标签类型*/

    /**
     * Boxed Integer, so an unset usage count is null, not zero.
     */
    private Integer num; /*使用次数*/

    private String by1; /*备用字符串1*/

    private String by2; /*备用字符串2*/

    /**
     * Times are plain Strings with no format check here.
     */
    private String createtime; /*创建时间*/

    private Long creator; /*创建人*/

    private String updatetime; /*更新时间*/

    private Long updater; /*更新人*/


}
