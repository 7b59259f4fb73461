package app.di.providers;

import dagger.internal.Factory;
import contract.MedicationSearchContract;
import medication2.MedicationSearchPresenter;
import dagger.internal.Preconditions;

public abstract class FourthServiceProvider implements Factory
{
	/**
	 * Returns the module's MedicationSearchContract after passing it through
	 * a non-null check; searchPresenter only goes to the module.
	 */
	public static MedicationSearchContract provideFourthService(MedicationModule module, MedicationSearchPresenter searchPresenter)
	{
		return Preconditions.checkNotNullFromProvides(module.provideMedicationSearchContract(searchPresenter));
	}
}
