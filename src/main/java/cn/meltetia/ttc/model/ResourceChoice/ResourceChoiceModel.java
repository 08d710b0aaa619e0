package cn.meltetia.ttc.model.ResourceChoice;

import cn.meltetia.ttc.model.label.LabelModel;

import lombok.Data;

import java.util.List;

/**
 * The choices of one dictionary, as labels (key and name).
 */
@Data
public class ResourceChoiceModel {
    private List<LabelModel> items;
}
