package paging

/**
 * Pages through a list the server serves [pageSize] items at a time, without sorting. A page
 * shorter than [pageSize] is the last one.
 */
class Paginator(private val pageSize: Int) {

    private var nextPage = 1
    private var more = true

    /** Number of the next page to request (pages count from 1). */
    fun offset(): Int = nextPage

    fun limit(): Int = pageSize

    /** Records a page that arrived with [count] items. */
    fun setTotal(count: Int) {
        nextPage++
        more = count >= pageSize
    }

    fun hasMore(): Boolean = more

    /** Starts again from the first page. */
    fun reset() {
        nextPage = 1
        more = true
    }
}
