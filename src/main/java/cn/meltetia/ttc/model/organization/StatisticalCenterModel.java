/*
 * The Lombok builder creates instances, and the setters still allow later changes.
 */
package cn.meltetia.ttc.model.organization;

import cn.meltetia.ttc.entity.StatisticalCenter;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * @Description 统计中心返回model
 **/
@Getter
@Setter
@Builder
public class StatisticalCenterModel {

    /**
     * Boxed Boolean, so it stays null unless the builder sets it.
     */
    private Boolean isShowEdit;
    private List<StatisticalCenter> statisticalCenters;
}
