package cn.meltetia.ttc.model.common;

import lombok.Data;

/**
 * Paging of a list result: the page asked for and the totals found.
 */
@Data
public class PageModel {

    /**
     * The page number (from 1) given to MyBatis-Plus Page as its current page, not a row offset.
     */
    private int startIndex = 1;
    private int currentPage = 1;
    /** Rows per page; 10, as MyBatis-Plus Page, unless set. */
    private int pageSize = 10;
    private long totalCount;
    private int totalPage;
}
