/*
 * Lombok data holder for two string sets; duplicates collapse within each set.
 */
package cn.meltetia.ttc.model.organization;

import lombok.Data;

import java.util.Set;

@Data
public class IndexAndTimeModel {
    Set<String> indexSet;
    Set<String> timeSet;
}
