/*
 * Adds nothing to InfoSectionModel and only gives that model another type name.
 */
package cn.meltetia.ttc.model.information;

public class ResourceModel extends InfoSectionModel {

}
