/*
 * Empty class with no fields or methods.
 */
package cn.meltetia.ttc.model.user;

public class RolePageSectionModel {
}
