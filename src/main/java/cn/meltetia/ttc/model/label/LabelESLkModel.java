package cn.meltetia.ttc.model.label;

import java.io.Serializable;

import org.springframework.data.annotation.Id;

@lombok.Data
public class LabelESLkModel implements Serializable{

    /**
     * Spring Data maps this field to the document id.
     */
    @Id
    private Long id; /*ID*/

    private Long resourceid; /*关联standardes表id*/

    private String factor; /*因子*/

    private String factornumber; /*因子编号*/

    private String by1; /*备用1*/

    private String by2; /*备用2*/

    private String by3; /*备用3*/

    private String by4; /*备用4*/

    /**
     * Times are plain Strings, so this class enforces no date format.
     */
    private String createtime; /*创建时间*/

    private Long creator; /*创建人*/

    private String updatetime; /*更新时间*/

    private Long updater; /*更新人*/

}
