package app.di.providers;

import dagger.internal.Factory;
import contract.DateContract;
import medication2.MedicationDatesPresenter;
import dagger.internal.Preconditions;

public abstract class FifthServiceProvider implements Factory
{
	/**
	 * Returns the module's DateContract after checking it is non-null;
	 * datesPresenter only goes to the module.
	 */
	public static DateContract provideFifthService(MedicationModule module, MedicationDatesPresenter datesPresenter)
	{
		return Preconditions.checkNotNullFromProvides(module.provideDateContract(datesPresenter));
	}
}
