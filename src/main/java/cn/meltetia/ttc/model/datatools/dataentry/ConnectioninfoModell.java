/*
 * Adds one Integer countvalue to Connectioninfo; its generated equals and hashCode compare only
 * countvalue.
 */
package cn.meltetia.ttc.model.datatools.dataentry;

import cn.meltetia.ttc.entity.Connectioninfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@Data
@EqualsAndHashCode(callSuper = false)
public class ConnectioninfoModell extends Connectioninfo implements Serializable {
    private Integer countvalue;
}
