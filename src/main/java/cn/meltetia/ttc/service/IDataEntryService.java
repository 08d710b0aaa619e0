/*
 * Declares saving one untyped entry, which returns an int, and listing entries.
 */
package cn.meltetia.ttc.service;

import java.util.List;

public interface IDataEntryService {
    int dateEntry(Object entry);
    List<Object> getDateEntry();
}
