/*
 * Tracks a position in a paged result set as a page size, a 1-based page number and a total record
 * count. The offset, the next and previous page numbers and whether more pages remain are computed
 * from those three on demand. Every factory and constructor falls back to a page size of 10 when
 * given zero or less. Setters ignore page numbers below 1 and negative counts. The jumbo and
 * usingEstimate flags are carried along but take no part in the arithmetic.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PagingContext implements Serializable {

    public static final String WHERE_KEY = "where";
    public static final String SELECTOR_KEY = "selector";

    public static final String SORT_BY_KEY = "sorting.sortBy";
    public static final String SORT_ORDER_KEY = "sorting.sortOrder";
    public static final String PAGE_SIZE_KEY = "paging.pageSize";
    public static final String PAGE_NUMBER_KEY = "paging.pageNumber";

    public static final int INITIAL_PAGE_NUMBER = 1;
    public static final int MINIMUM_PAGE_SIZE = 10;
    public static final int DEFAULT_PAGE_SIZE = 25;

    @Expose
    protected int count = 0;
    @Expose
    private int pageSize = MINIMUM_PAGE_SIZE;
    @Expose
    private int pageNumber = INITIAL_PAGE_NUMBER;
    /**
     * The getters below derive offset, next page, previous page and page count from pageNumber,
     * pageSize and count instead of reading these four fields.
     */
    @Expose
    private int offset;
    @Expose
    private int nextPage;
    @Expose
    private int previousPage;
    @Expose
    private  int numberOfPages;
    @Expose
    private boolean jumbo = false;

    @Expose
    private boolean usingEstimate = false;

    public PagingContext() {
    }

    /**
     * Returns the count of records associated with the paging context.
     *
     * @return the count value, 0 if none was set.
     */
    public int getCount() {
        return count;
    }

    public static PagingContext getInstance() {
        return new PagingContext();
    }

    /**
     * Ceiling division: count 51 with pageSize 25 gives 51/25 = 2, and since 2*25 = 50 is below
     * 51, one more page is added for 3.
     */
    private int getNumberOfPages() {
        int pages = count / pageSize;
        if (pages * pageSize < count) {
            pages++;
        }
        return pages;
    }

    /**
     *
     * If the current page is less than the total number of pages, return the page after it.
     * Otherwise, return the current page
     *
     * @return the next page in this set of paged results
     */
    public int getNextPage(){
        // With 3 pages, page 2 yields 3 and page 3 stays 3; a count of 0 gives 0 pages, so page 1
        // stays 1.
        return getPageNumber() + (getPageNumber() < getNumberOfPages() ? 1 : 0);
    }

    public static PagingContext getOffsetInstance(int offset, int pageSize) {
        PagingContext paginator = new PagingContext(pageSize);
        // Maps a record offset to the page holding it: offset 60 with size 25 gives 60/25 + 1 = 3,
        // and getOffset then reports 50, the start of that page. It divides by the size left after
        // the constructor's fallback.
        paginator.setPageNumber((offset / paginator.getPageSize()) + 1);
        return paginator;
    }

    public int getOffset() {
        return pageNumber > 1? (pageNumber -1 )* pageSize : 0;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * If the current page visited is 1, return the current page visited. Otherwise, return the
     * previous page to be visited
     *
     * @return the previous page in this set of paged results
     */
    public int getPreviousPage() {
        return getPageNumber() - (getPageNumber() > 1 ? 1 : 0);
    }

    public boolean hasNextPage() {
        // True while records exist beyond the current page: count 51, page 2 and size 25 give 51 >
        // 50.
        return count > (pageNumber * pageSize);
    }

    public boolean isJumbo() {
        return jumbo;
    }

    public boolean isUsingEstimate() {
        return usingEstimate;
    }

    public void nextPage() {
        this.pageNumber++;
    }

    public boolean nextPageIfExists() {
        // Checks before incrementing, so this call never moves past the last page that holds
        // records.
        final boolean hasNextPage = hasNextPage();
        if (hasNextPage) {
            nextPage();
        }
        return hasNextPage;
    }

    public void previousPage() {
        if (this.pageNumber >1) {
            this.pageNumber--;
        }
    }

    public void setCount(int count) {
        // A negative count is ignored and the previous count kept.
        if (count >= 0) {
            this.count = count;
        }
    }

    public void setJumbo(boolean jumbo) {
        this.jumbo = jumbo;
    }

    public void setPageNumber(int pageNumber) {
        // Values below 1 are ignored.
        if (pageNumber >= 1) {
            this.pageNumber = pageNumber;
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUsingEstimate(boolean usingEstimate) {
        this.usingEstimate = usingEstimate;
    }

    public static PagingContext getInstance(int pageSize, int page) {
        PagingContext context = new PagingContext();
        context.setPageNumber(page);
        // A non-positive size leaves the default of 10 in place, and a page below 1 leaves page 1.
        if (pageSize > 0 ) {
            context.setPageSize(pageSize);
        }
        return context;
    }

    public PagingContext(int pageSize) {
            if (pageSize <= 0) {
                this.pageSize = PagingContext.MINIMUM_PAGE_SIZE;
        } else {
            this.pageSize = pageSize;
        }

    }

    public PagingContext(int pageSize, boolean jumbo) {
        this(pageSize);
        this.jumbo = jumbo;
    }

    public PagingContext(int pageSize, boolean jumbo, int count) {
        this(pageSize, jumbo);
        // Assigned directly, without the non-negative check that setCount applies.
        this.count = count;
    }
}
