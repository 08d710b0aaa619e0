/*
 * Pairs a statusKey string with a statusValue string, built by the builder or by setters.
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
public class SelStatus {

    private String statusKey;
    private String statusValue;

}
