/*
 * Marker interface that adds nothing to the allergy search screen contract it extends.
 */
package app.mvp;

import addallergy.AllergySearchScreen;

public interface PresenterWithCallbacksContract extends AllergySearchScreen {

}
