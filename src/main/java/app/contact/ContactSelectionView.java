package app.contact;

import mvp.BaseView2;

/**
 * Screen contract that shows an address and the chosen item with its id.
 */
public interface ContactSelectionView extends BaseView2 {

    void showAddress(String street, String city, String state);

    void showSelectedItem(String description, String id);

}
