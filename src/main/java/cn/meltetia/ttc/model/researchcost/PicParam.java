/*
 * Holds two Long values, a subsidiesId and a restType, built by the builder or by setters.
 */
package cn.meltetia.ttc.model.researchcost;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PicParam {

    private Long subsidiesId;  // 补贴申报的id

    private Long restType;

}
