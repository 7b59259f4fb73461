package rb;

import base.BaseView;

/**
 * A message box list as its presenter drives it: request start and end, new data, one changed row
 * (loading, error and retry come from BaseView).
 */
public interface MessagesView extends BaseView {

    void onRequestStarted();

    void onRequestFinished();

    void updateData();

    void onItemChanged(int position);
}
