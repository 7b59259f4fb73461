/*
 * Final presenter joining BasePresenter2 behaviour with the MarkerContract type, adding no
 * members.
 */
package app.marker;

import base.BasePresenter2;

public final class DefaultMarker extends BasePresenter2 implements MarkerContract {
}
