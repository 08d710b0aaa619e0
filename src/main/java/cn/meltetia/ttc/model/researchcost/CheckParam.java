/*
 * Carries filter values for a list query: user, node and restType strings, a list of status codes,
 * and a page number with a paging flag. It is built through the builder or through setters.
 */
package cn.meltetia.ttc.model.researchcost;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CheckParam {

    private String userId;
    private String nodeId;
    private String restType;
    /**
     * (筛选状态0.驳回申报1.已撤销2.待申报3.评审驳回4.已申报5.已通过6.待评审7.立项成功8.立项失败9.总筛选)
     */
    private List<String> demandStatus;

    /**
     * 第几页
     * 0 代表没有翻页
     */
    private Integer pageNum;
    /**
     * true是翻页，false是不翻页
     */
    private Boolean pageFlag;
}
