/*
 * Display contract for showing an address and a selected item's description and id.
 */
package app.contact;

import base.BaseView;

public interface ContactSelectionView extends BaseView {

    void showAddress(String street, String city, String state);

    void showSelectedItem(String description, String id);

}
