package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.service.IDataEntryService;

import java.util.List;

/**
 * dateEntry ignores its argument and always reports 1; getDateEntry returns null, not a list.
 */
public class ActivityDataEntryServiceImpl  implements IDataEntryService {
    
	@Override
	public int dateEntry(Object object) {
		return 1;
	}
	
	@Override
	public List<Object> getDateEntry() {
		return null;
	}

}
