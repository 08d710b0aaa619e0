/*
 * Info page model with added contact person and telephone strings; equality ignores inherited
 * fields.
 */
package cn.meltetia.ttc.model.information;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 信息页面实体
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SonInfoPageModel extends InfoPageModel {

    private String contactor;
    private String tel;

}
