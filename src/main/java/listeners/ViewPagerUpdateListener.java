package listeners;

/**
 * Told by a page of the visits pager that the host should refresh for it (its options menu).
 */
public interface ViewPagerUpdateListener {
    void onViewPagerUpdate();
}
