/*
 * Routes view model creation by class name. Names in the given set go to a saved-state factory
 * that builds a fresh component for each view model, and every other class goes to the delegate
 * factory. For a routed class, a new CloseableRegistry and the SavedStateHandle are passed to the
 * component builder. The provider is then looked up in the component's map by class name, and the
 * registry's close is registered on the view model so it runs when the view model is cleared.
 */
package app.viewmodel.hilt;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import component.util.ComponentHolders;

import inject.Component;

import java.util.Map;
import java.util.Set;

import modelcomponent.ModelComponentBuilder;
import restore.SavedStateOwner;

public final class HiltViewModelFactory implements ViewModelProvider.Factory
{
	/**
	 * Holds class names, which are compared against Class.getName() rather than against Class
	 * objects.
	 */
	private final Set viewModelClasses;

	private final ViewModelProvider.Factory delegateFactory;

	private final AbstractSavedStateViewModelFactory hiltFactory;

	public interface HiltViewModelMapEntryPoint
	{
		Map getProviders();
	}

	public HiltViewModelFactory(
		SavedStateOwner savedStateRegistryOwner,
		Bundle defaultArgs,
		Set set,
		ViewModelProvider.Factory factory,
		ModelComponentBuilder componentBuilder)
	{
		this.viewModelClasses = set;
		this.delegateFactory = factory;
		this.hiltFactory = new AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs)
		{
			@Override
			protected ViewModel create(String key, Class modelName, SavedStateHandle handle)
			{
				// Each view model gets its own registry, so clearing one view model closes only
				// its own scope.
				CloseableRegistry closeableRegistry = new CloseableRegistry();
				Object component = componentBuilder.withSavedStateHandle(handle).withLifecycle(closeableRegistry).build();
				HiltViewModelMapEntryPoint entryPoint = ComponentHolders.findComponent(
					component,
					HiltViewModelMapEntryPoint.class);
				// The lookup key is the fully qualified class name, so a class whose name is in
				// the set but missing from the component's map reaches the exception below instead
				// of yielding a null view model.
				Component provider = (Component) entryPoint.getProviders().get(modelName.getName());

				if(provider == null)
				{
					throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelName.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
				}

				ViewModel viewModel = (ViewModel) provider.get();
				// AndroidX ViewModel closes added closeables when the view model is cleared, which
				// ties the registry's close to that moment.
				viewModel.addCloseable(closeableRegistry::close);
				return viewModel;
			}
		};
	}

	@Override
	public ViewModel create(Class modelClass, CreationExtras extras)
	{
		// For example, a class whose getName() is in the set goes to hiltFactory, which supplies
		// the SavedStateHandle; a class not in the set goes to delegateFactory unchanged.
		if(this.viewModelClasses.contains(modelClass.getName()))
		{
			return this.hiltFactory.create(modelClass, extras);
		}
		else
		{
			return this.delegateFactory.create(modelClass, extras);
		}
	}

	@Override
	public ViewModel create(Class modelClass)
	{
		if(this.viewModelClasses.contains(modelClass.getName()))
		{
			return this.hiltFactory.create(modelClass);
		}
		else
		{
			return this.delegateFactory.create(modelClass);
		}
	}
}
