/*
 * Holds one raw Collection, so its element type is unchecked and readers must cast each element.
 */
package cn.meltetia.ttc.model.user;

import lombok.Data;

import java.util.Collection;

@Data
public class UserHomeResourceFatherModel {
    private Collection typeList;

}
