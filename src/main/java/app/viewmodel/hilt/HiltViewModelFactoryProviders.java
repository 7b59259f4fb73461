/*
 * Wraps the default ViewModelProvider.Factory of an activity or fragment in a
 * HiltViewModelFactory. Each wrap method finds an entry point on the owner's component, gets a
 * ViewModelFactoryBuilder from it, and has the builder create a factory. That factory uses the
 * owner as saved-state owner, the owner's default arguments, the shared key set and component
 * builder, and the given factory as delegate.
 */
package app.viewmodel.hilt;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import component.util.ComponentHolders;

import java.util.Set;

import modelcomponent.ModelComponentBuilder;
import restore.SavedStateOwner;

public abstract class HiltViewModelFactoryProviders
{
	/**
	 * The activity must be reachable by ComponentHolders.findComponent, and the entry point it
	 * finds must supply the activity builder.
	 */
	public static ViewModelProvider.Factory wrapActivityFactory(ComponentActivity componentActivity, ViewModelProvider.Factory factory)
	{
		return ((ActivityFactoryEntryPoint) ComponentHolders
			.findComponent(componentActivity, ActivityFactoryEntryPoint.class))
			.getActivityFactoryBuilder()
			.createForActivity(componentActivity, factory);
	}

	public static ViewModelProvider.Factory wrapFragmentFactory(Fragment fragment, ViewModelProvider.Factory factory)
	{
		return ((FragmentFactoryEntryPoint) ComponentHolders
			.findComponent(fragment, FragmentFactoryEntryPoint.class))
			.getFragmentFactoryBuilder()
			.createForFragment(fragment, factory);
	}

	public interface FragmentFactoryEntryPoint
	{
		ViewModelFactoryBuilder getFragmentFactoryBuilder();
	}

	public interface ActivityFactoryEntryPoint
	{
		ViewModelFactoryBuilder getActivityFactoryBuilder();
	}

	public static final class ViewModelFactoryBuilder
	{
		/**
		 * This is the same set HiltViewModelFactory checks class names against, so it decides
		 * which view models get a component.
		 */
		private final Set viewModelKeys;

		private final ModelComponentBuilder componentBuilder;

		ViewModelFactoryBuilder(Set viewModelKeys, ModelComponentBuilder componentBuilder)
		{
			this.viewModelKeys = viewModelKeys;
			this.componentBuilder = componentBuilder;
		}

		private ViewModelProvider.Factory createFactory(SavedStateOwner savedStateRegistryOwner, Bundle defaultArgs, ViewModelProvider.Factory delegateFactory)
		{
			// The delegate is null-checked here, so a null delegate fails when the factory is
			// wrapped, not later when a class outside the set is requested.
			return new HiltViewModelFactory(
				savedStateRegistryOwner,
				defaultArgs,
				viewModelKeys,
				Preconditions.checkNotNull(delegateFactory),
				componentBuilder);
		}

		ViewModelProvider.Factory createForActivity(ComponentActivity componentActivity, ViewModelProvider.Factory delegateFactory)
		{
			// Default arguments come from the launching Intent's extras, and an activity with no
			// intent gets null defaults.
			return createFactory(
				componentActivity,
				componentActivity.getIntent() != null ? componentActivity.getIntent().getExtras() : null,
				delegateFactory);
		}

		ViewModelProvider.Factory createForFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory)
		{
			// Fragments pass their arguments bundle, which is null when none was set.
			return createFactory(fragment, fragment.getArguments(), delegateFactory);
		}
	}
}
