package paging

import com.draveno.patientportal.core.model.json.PagingParameters

/**
 * Pages through a sorted list the server serves [pageSize] items at a time. A page shorter than
 * [pageSize] is the last one.
 */
class Pagination(private val pageSize: Int, private val sortBy: String?, private val sortOrder: String?) {

    /** Pages loaded so far: 0 before the first one arrives. */
    var page: Int = 0
        private set

    private var hasNext = true

    /** The query of the next page to request (pages count from 1). */
    val nextCallParameters: PagingParameters
        get() = PagingParameters(page + 1, pageSize, sortBy.orEmpty(), sortOrder.orEmpty())

    /** Records a page that arrived with [count] items. */
    fun onPageLoaded(count: Int) {
        page++
        hasNext = count >= pageSize
    }

    fun hasNextPage(): Boolean = hasNext

    /** Starts again from the first page. */
    fun reset() {
        page = 0
        hasNext = true
    }
}
