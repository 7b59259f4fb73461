package app.di.providers;

import inject.Component;
import medication.AddMedicationForm;
import medication2.MedicationEntryPresenter;
import util.ClassNameResolver;

public abstract class ThirdServiceProvider implements Component
{
	/**
	 * Returns the module's AddMedicationForm after passing it through ClassNameResolver.resolve;
	 * entryPresenter only goes to the module.
	 */
	public static AddMedicationForm provideThirdService(MedicationModule module, MedicationEntryPresenter entryPresenter)
	{
		return ClassNameResolver.resolve(module.provideAddMedicationForm(entryPresenter));
	}
}
