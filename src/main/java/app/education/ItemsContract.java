package app.education;

import base.BaseView;

import java.util.List;

/**
 * Presenter of a simple list screen: the view it serves and the rows it holds.
 */
public interface ItemsContract {

    void attachView(BaseView view);

    void detachView();

    List<Object> getItems();

    /**
     * Replaces the rows with the given ones.
     */
    void setItems(List<Object> items);
}
