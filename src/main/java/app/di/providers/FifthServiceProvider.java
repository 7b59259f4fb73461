package app.di.providers;

import inject.Component;
import medication.DateContract;
import medication2.MedicationDatesPresenter;
import util.ClassNameResolver;

public abstract class FifthServiceProvider implements Component
{
	/**
	 * Returns the module's DateContract after passing it through ClassNameResolver.resolve;
	 * datesPresenter only goes to the module.
	 */
	public static DateContract provideFifthService(MedicationModule module, MedicationDatesPresenter datesPresenter)
	{
		return ClassNameResolver.resolve(module.provideDateContract(datesPresenter));
	}
}
