package cn.meltetia.ttc.model.label;

/**
 * 根据实体类自动生成ES索引
 *
 */
public interface ILabelESInterface {
}
