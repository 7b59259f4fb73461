package views;

import base.BaseView;

/**
 * Screen of the refill step that groups medications by prescriber.
 */
public interface ProviderGroupView extends BaseView {

    void refreshData();
}
