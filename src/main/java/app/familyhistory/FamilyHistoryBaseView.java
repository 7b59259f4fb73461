package app.familyhistory;

import view.CustomTextProvider;

/**
 * This is the base FamilyHistory view
 */

public interface FamilyHistoryBaseView extends CustomTextProvider {
}
