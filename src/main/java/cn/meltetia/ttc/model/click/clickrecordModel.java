/*
 * Extends the ClickRecord entity with one Integer count field; Lombok generates its accessors.
 */
package cn.meltetia.ttc.model.click;

import cn.meltetia.ttc.entity.ClickRecord;

import lombok.Data;

import java.io.Serializable;

@Data
public class clickrecordModel extends ClickRecord  implements Serializable {
       private Integer countvalue;
}
