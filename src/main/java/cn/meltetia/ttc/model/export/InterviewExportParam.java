/*
 * Groups a list of interview export records with a list of export strings; Lombok generates the
 * builder, constructors and accessors.
 */
package cn.meltetia.ttc.model.export;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

/**
 * 人物访谈导出参数
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class InterviewExportParam {
    private List<InterviewExport> interviewExports;
    private List<String> exportStrs;
}
