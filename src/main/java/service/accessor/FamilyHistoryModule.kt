/*
 * Each function takes a presenter and returns that same instance typed as one family history
 * contract, so wiring code can hand each view the presenter behind the interface the view expects.
 * Nothing is built, wrapped or copied here.
 */
package service.accessor

import app.familyhistory.FamilyHistoryBaseView
import app.familyhistory.FamilyHistoryModel
import app.familyhistory.FamilyHistoryPresenterView
import app.familyhistory.FamilyHistoryScreen
import app.familyhistory2.AddFamilyConditionPresenter
import app.familyhistory2.ConditionSearchPresenter
import app.familyhistory2.ConditionSearchResultsPresenter
import app.familyhistory2.RelativesSelectionPresenter
import app.familyhistory4.FamilyHistoryView
import familyhistory.FamilyHistoryPresenter

/**
 * Binds the presenters of the family history screens to the contracts their views use.
 */
object FamilyHistoryModule {

    fun provideFamilyHistoryBaseView(presenter: ConditionSearchPresenter): FamilyHistoryBaseView = presenter

    fun provideFamilyHistoryPresenterView(presenter: AddFamilyConditionPresenter): FamilyHistoryPresenterView = presenter

    fun provideFamilyHistoryView(presenter: FamilyHistoryPresenter): FamilyHistoryView = presenter

    /**
     * Both types are written with full package names because the imported FamilyHistoryPresenter
     * is a different class, the one returned as FamilyHistoryView.
     */
    fun provideFamilyHistoryPresenter(presenter: familyhistory.presenter.FamilyHistoryPresenter): contract.FamilyHistoryPresenter = presenter

    fun provideFamilyHistoryScreen(presenter: ConditionSearchResultsPresenter): FamilyHistoryScreen = presenter

    fun provideFamilyHistoryModel(presenter: RelativesSelectionPresenter): FamilyHistoryModel = presenter
}
