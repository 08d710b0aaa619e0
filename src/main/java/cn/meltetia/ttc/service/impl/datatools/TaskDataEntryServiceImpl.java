package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.service.IDataEntryService;

import java.util.List;

/**
 * dateEntry returns 1 for any argument; getDateEntry always returns null.
 */
public class TaskDataEntryServiceImpl implements IDataEntryService {
    @Override
    public int dateEntry(Object object) {
        return 1;
    }

    @Override
    public List<Object> getDateEntry() {
        return null;
    }
}
