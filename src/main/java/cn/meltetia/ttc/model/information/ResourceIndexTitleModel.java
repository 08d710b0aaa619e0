/*
 * Holds a title and second-level entries, each a string-to-string map.
 */
package cn.meltetia.ttc.model.information;

import lombok.Data;

import java.util.HashMap;
import java.util.List;

@Data
public class ResourceIndexTitleModel {
    private String title;
    private List<HashMap<String,String>> secondPageSettingList;
}
