package listeners;

/**
 * What a page-loading web client reports to its screen: loading started, loading finished, or the
 * page could not be loaded.
 */
public interface WebProgressBar {
    void showLoading();

    void stopLoading();

    void showError(String message);
}
