package cn.meltetia.ttc.model.common;

import cn.meltetia.ttc.entity.Node;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A node with its display name, filled from Node by Util.fatherToChild.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NodeModel extends Node {
    private String nodename;
}
