/*
 * Groups one first-level page setting with a list of second-level page settings.
 */
package cn.meltetia.ttc.model.information;

import cn.meltetia.ttc.entity.PageSetting;
import lombok.Data;

import java.util.List;

@Data
public class ResourceIndexModel {

    private PageSetting firstPageSetting;
    private List<PageSetting> secondPageSettingList;
}
