package cn.meltetia.ttc.service;

import cn.meltetia.ttc.model.information.InfoPageModel;

public interface IResourceService {
    /**
     * start and end are boxed Integers, so they may arrive as null.
     */
    public InfoPageModel getResourceDetail(long userId,long resourceId,String type,Integer start,Integer end);
}
