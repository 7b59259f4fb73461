/*
 * Interface extending MvpPresenter without declaring any methods of its own.
 */
package app.marker;

import view.MvpPresenter;

public interface MarkerContract extends MvpPresenter {
}
