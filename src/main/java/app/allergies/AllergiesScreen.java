/*
 * Combines the allergy delete view and allergy view actions into one screen contract.
 */
package app.allergies;

import contract.AllergiesViewActions;
import presentation.AllergyDeleteView;

public interface AllergiesScreen extends AllergyDeleteView, AllergiesViewActions { }
