package selection

/**
 * Told which item of a RoundedItemSelectionView was tapped.
 */
interface RoundedViewItemClickListener {
    fun onItemClick(item: String)
}
