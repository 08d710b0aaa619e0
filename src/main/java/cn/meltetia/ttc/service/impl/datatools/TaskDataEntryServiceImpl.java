/*
 * Implements IDataEntryService with fixed results: dateEntry returns 1 for any argument, and
 * getDateEntry returns null.
 */
package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.service.IDataEntryService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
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
