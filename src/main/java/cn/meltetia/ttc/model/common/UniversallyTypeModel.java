/*
 * Groups an int id, type and code with a long count.
 */
package cn.meltetia.ttc.model.common;

public class UniversallyTypeModel {
    private int id;
    private int type;
    private int code;
    private long count;
}
