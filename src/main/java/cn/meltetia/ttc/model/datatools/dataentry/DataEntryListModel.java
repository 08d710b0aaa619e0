/*
 * Lombok data holder pairing a list of user models with an integer comment count.
 */
package cn.meltetia.ttc.model.datatools.dataentry;

import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

import java.util.List;

@Data
public class DataEntryListModel {

   private List<UserModel> userlist;//所有者

   private Integer commentcount;
}
