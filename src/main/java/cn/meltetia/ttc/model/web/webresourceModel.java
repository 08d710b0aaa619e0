/*
 * Resource library record with two extra display strings, a creator name and a code name.
 */
package cn.meltetia.ttc.model.web;

import cn.meltetia.ttc.entity.Resourcelibrary;
import lombok.Data;

@Data
public class webresourceModel extends Resourcelibrary {
    /**
     * 创建者
     */
    private String originalName;

    /**
     * 领域，行业，规则 code日常直接codeName
     */
    private String codename;
}
