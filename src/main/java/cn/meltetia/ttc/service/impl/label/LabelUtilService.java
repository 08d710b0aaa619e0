/*
 * Shared helpers for label sets and thread pools: one adds a label unless its name is already
 * present, the other waits for submitted tasks and then shuts the pool down.
 */
package cn.meltetia.ttc.service.impl.label;

import cn.meltetia.ttc.model.datatools.interview.InterviewListModel;
import cn.meltetia.ttc.model.label.LabelModel;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class LabelUtilService {
    /**
     *
     * 添加标签对象 标签名字一样则不新增对象
     * @param sumSet  Set集合
     * @param labelModel 标签
     * @param interviewListModel 可选，有值时取第一个的名字作为标签key
     */
    public void addUniqueLabel(Set<LabelModel> sumSet, LabelModel labelModel, InterviewListModel... interviewListModel) {
        // A match needs both names non-blank and equal, so a blank-named label never counts as a
        // duplicate; the optional interview model sets the key only when the label is actually
        // added.
        boolean hasSameLabelFlag = false;
        for(LabelModel  l : sumSet) {
            if (StringUtils.isNotBlank(l.getLabelName()) && StringUtils.isNotBlank(labelModel.getLabelName()) &&
                    (l.getLabelName().equals(labelModel.getLabelName()))) {
                hasSameLabelFlag = true;
                break;
            }
        }
        if (hasSameLabelFlag == false) {
            if(interviewListModel != null && interviewListModel.length != 0) {
                labelModel.setLabelKey(interviewListModel[0].getName());
            }
            sumSet.add(labelModel);
        }
    }

    public  void shutdownThreadPool(List<Future>futureList, ExecutorService threadPool){
        try {
            // future.get() blocks on each task in list order; an interruption or task failure
            // becomes a RuntimeException, and finally shuts the pool down in every case.
            for (Future future:futureList){
              if ( future.get() == null){

              }
            }
        }catch (InterruptedException | ExecutionException e){
                throw new RuntimeException();
            }finally {
            //关闭线程池
            threadPool.shutdown();
        }
    }
}
