/*
 * Serializable model type that is a Node and adds no fields.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.entity.Node;
import lombok.Data;

import java.io.Serializable;

@Data
public class UserNodeLkModel extends Node implements Serializable {

}
