package app.di.providers;

import dagger.internal.Factory;
import contract.DosageContract;
import medication2.MedicationDosagePresenter;
import dagger.internal.Preconditions;

public abstract class SecondServiceProvider implements Factory
{
	/**
	 * Returns the module's DosageContract after checking it is non-null;
	 * dosagePresenter only goes to the module.
	 */
	public static DosageContract provideSecondService(MedicationModule module, MedicationDosagePresenter dosagePresenter)
	{
		return Preconditions.checkNotNullFromProvides(module.provideDosageContract(dosagePresenter));
	}
}
