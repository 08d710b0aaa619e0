/*
 * Implements the data entry service contract with fixed results, and stores nothing.
 */
package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.service.IDataEntryService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ActivityDataEntryServiceImpl  implements IDataEntryService {
    
	@Override
	public int dateEntry(Object object) {
		// Reports 1 for any argument, including null.
		return 1;
	}
	
	@Override
	public List<Object> getDateEntry() {
		// Callers receive null rather than an empty list.
		return null;
	}

}
