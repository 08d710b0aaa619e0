/*
 * Pairs a function name with its type list. No accessors are declared.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.model.common.UniversallyTypeModel;

import java.util.List;

public class FunctionModel {
    private String functionname;
    private List<UniversallyTypeModel> functionTypeList;


}
