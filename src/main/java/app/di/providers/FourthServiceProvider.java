package app.di.providers;

import inject.Component;
import medication.MedicationSearchContract;
import medication2.MedicationSearchPresenter;
import util.ClassNameResolver;

public abstract class FourthServiceProvider implements Component
{
	/**
	 * Returns the module's MedicationSearchContract after passing it through
	 * ClassNameResolver.resolve; searchPresenter only goes to the module.
	 */
	public static MedicationSearchContract provideFourthService(MedicationModule module, MedicationSearchPresenter searchPresenter)
	{
		return ClassNameResolver.resolve(module.provideMedicationSearchContract(searchPresenter));
	}
}
