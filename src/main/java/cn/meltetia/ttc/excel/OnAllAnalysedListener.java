/*
 * Single-method callback that receives a list of elements of type T.
 */
package cn.meltetia.ttc.excel;

import java.util.List;

public interface OnAllAnalysedListener<T> {

    public void onAllAnalysed(List<T> dataList);
}
