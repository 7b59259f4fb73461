package app.di.providers;

import dagger.internal.Factory;
import contract.AddMedicationForm;
import medication2.MedicationEntryPresenter;
import dagger.internal.Preconditions;

public abstract class ThirdServiceProvider implements Factory
{
	/**
	 * Returns the module's AddMedicationForm after checking it is non-null;
	 * entryPresenter only goes to the module.
	 */
	public static AddMedicationForm provideThirdService(MedicationModule module, MedicationEntryPresenter entryPresenter)
	{
		return Preconditions.checkNotNullFromProvides(module.provideAddMedicationForm(entryPresenter));
	}
}
