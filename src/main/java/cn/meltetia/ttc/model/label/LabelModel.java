/*
 * Serializable label holder whose accessors Lombok @Data generates.
 */
package cn.meltetia.ttc.model.label;

import java.io.Serializable;

import lombok.Data;

/**
 * 标签Model
 */
@Data
public class LabelModel implements Serializable {
    private String labelKey;
    private String labelName;
    /**
     * Lombok names this getter isIsselect().
     */
    private boolean isselect;
    private String labeltype;
}
