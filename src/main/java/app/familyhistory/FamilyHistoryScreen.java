package app.familyhistory;

import view.SearchAllergyPresenterImpl;

/**
 * This is the FamilyHistory Presenter Screen
 */

public interface FamilyHistoryScreen extends SearchAllergyPresenterImpl {
}
