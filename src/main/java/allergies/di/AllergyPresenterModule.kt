/*
 * Maps each concrete presenter to the contract or view interface that the allergy screens depend
 * on. Every provider takes an already-built presenter and returns that same object, typed as the
 * interface. The module holds no state and needs no call order.
 */
package allergies.di

import addallergy.AddAllergyContract
import addallergy.AddCustomAllergyContract
import addallergy.AllergySearchView
import addallergy.ReactionSelectionView
import addallergy.ReactionSeverityAndDatePresenter
import allergies.AllergiesPresenter
import allergies2.AddAllergyPresenter
import allergies2.AllergySearchPresenter
import allergies2.CustomReactionPresenter
import allergies2.ReactionSelectionPresenter
import allergies2.SeveritySelectionPresenter
import allergydetail.AllergyDetailContract
import app.allergies.AllergiesView
import com.draveno.patientportal.features.allergies.editallergies.presenter.AllergyDetailPresenterImp

/**
 * Each method only narrows a presenter's type, so changing which class backs an interface means
 * changing that method's parameter type.
 */
class AllergyPresenterModule {
    fun provideAddAllergyContract(addAllergyPresenter: AddAllergyPresenter): AddAllergyContract {
        return addAllergyPresenter
    }

    fun provideAddCustomAllergyContract(addCustomAllergyPresenter: CustomReactionPresenter): AddCustomAllergyContract {
        return addCustomAllergyPresenter
    }

    /**
     * The presenter is handed out as AllergiesView, not as a contract type.
     */
    fun provideAllergiesContract(allergiesPresenter: AllergiesPresenter): AllergiesView {
        return allergiesPresenter
    }

    fun provideAllergyDetailContract(allergyDetailPresenter: AllergyDetailPresenterImp): AllergyDetailContract {
        return allergyDetailPresenter
    }

    fun provideSeverityAndDateContract(severityAndDatePresenter: SeveritySelectionPresenter): ReactionSeverityAndDatePresenter {
        return severityAndDatePresenter
    }

    fun provideSearchAllergyContract(searchAllergyPresenter: AllergySearchPresenter): AllergySearchView {
        return searchAllergyPresenter
    }

    fun provideSelectAllergyReactionsContract(selectAllergyReactionsPresenter: ReactionSelectionPresenter): ReactionSelectionView {
        return selectAllergyReactionsPresenter
    }
}
