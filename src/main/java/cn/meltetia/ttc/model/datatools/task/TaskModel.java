/*
 * Subclass of the authority model that adds no fields or methods.
 */
package cn.meltetia.ttc.model.datatools.task;

import cn.meltetia.ttc.model.authority.AuthorityModel;

public class TaskModel extends AuthorityModel {

}
