/*
 * Returns the given presenter itself, typed as an InsuranceContract, without converting anything.
 */
package insurance

import insurance.presenter.InsurancePresenter
import insurance.InsuranceContract

object InsurancePresenterMapper {
    fun map(insurancePresenter: InsurancePresenter): InsuranceContract {
        return insurancePresenter
    }
}
