/*
 * Holds one parameter string and a title for an export, created through the Lombok builder or its
 * constructors.
 */
package cn.meltetia.ttc.model.export;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 基本的导出参数
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class BasicExportParam {
    private String param;
    private String title;
}
