/*
 * Holds one row of the platform import sheet as strings, together with an id and error fields;
 * Lombok generates the accessors, a builder and both constructors.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * excel导入模板实体类
 */
@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PlatformInfoExcelDate {

    private String category;

    private String title;

    private String address;

    private String factoryarea;

    private String affiliatedorg;

    private String code;

    private String contactor;

    private String tel;

    private String techtype;

    private String starType;

    private String remark;

    private String content;

    private Long id;

    /**
     * Set by PlatformInfoExcelDateListener.invoke to the JSON text of the row's failed checks, or
     * {} when none failed.
     */
    private String errorRemark;

    private JSONObject errorMsg;

}
