/*
 * Pages a list from BaseMessage responses: loadData fetches page 1 on refresh or when nothing is
 * cached, onPageRefresh requests the next page from the cached message's PagingContext, and the
 * observer from createPageObserver merges each response. The list getter named by getListFieldName
 * is looked up reflectively on the message class. Page 1 replaces items and is passed to
 * onFirstPageReplaced, while later pages append to both items and the cached message's list.
 * onCreateView seeds items from any cached message before the superclass builds the view.
 */
package com.draveno.patientportal.core.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.core.interfaces.PageProvider;
import com.draveno.patientportal.core.model.json.patientportal.BaseMessage;
import com.draveno.patientportal.core.model.json.patientportal.PagingContext;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import io.reactivex.Observer;

/**
 * Provide an abstraction for the common details of loading data with pull to refresh and loading
 * pages when necessary
 */
public abstract class SwipeRefreshPaginatedRecyclerListFragment<T extends RecyclerView.Adapter, V extends Parcelable, S extends BaseMessage> extends SwipeRefreshRecyclerListFragment<T, V> implements PageProvider {
	/**
	 * Size of the most recently merged page, or of the whole cached list when the view is rebuilt.
	 */
	protected int lastPageSize = 0;
	/**
	 * Item count held just before a later page was appended; reset to 0 when page 1 replaces the
	 * list.
	 */
	protected int previousItemCount = 0;

	/**
	 * Loads the next page, if there is one
	 */
	@Override
	public void onPageRefresh() {
		// getNextPageNumber yields null on the last page, and that null is passed straight to
		// loadPage.
		loadPage( getNextPageNumber() );
	}

	@Override
	protected void loadData(boolean refresh) {
		// Without refresh, a cached message avoids any load and only calls onDataAlreadyLoaded.
		if(refresh || getCurrentMessage() == null) {
			loadPage( 1 );
		} else {
			onDataAlreadyLoaded();
		}
	}

	protected abstract void loadPage(Integer pageNumber);

	protected abstract void onFirstPageReplaced(BaseMessage newFirstPage);

	protected abstract BaseMessage getCurrentMessage();

	protected abstract String getListFieldName();

	protected abstract void onPageLoaded(List pageItems, boolean replacedFirstPage);

	/**
	 * No cached message gives 1; otherwise the cached paging decides, returning its getNextPage
	 * value or null when hasNextPage is false, and getPaging must not be null.
	 */
	protected Integer getNextPageNumber() {
		Integer nextPageNumber = 1;
		BaseMessage currentMessage = getCurrentMessage();
		if (currentMessage != null) {
			PagingContext paging = currentMessage.getPaging();
			if( !paging.hasNextPage() ) {
				nextPageNumber = null;
			}
			else {
				nextPageNumber = paging.getNextPage();
			}
		}
		return nextPageNumber;
	}

	protected Observer createPageObserver() {
		return new Observer() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onNext(Object message) {
				handlePage((BaseMessage)message);
			}

			public void handlePage(BaseMessage page) {
				boolean replacedFirstPage = true;

				Method getListMethod;
				List pageItems;

				try {
					// getDeclaredMethod searches only the runtime class, not its superclasses, so
					// the getter must be declared on the concrete message class; any lookup or
					// call failure is rethrown as NoSuchMethodError.
					getListMethod = page.getClass().getDeclaredMethod(getListFieldName());
					getListMethod.setAccessible(true);
					pageItems = (List) getListMethod.invoke(page);
				} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
					throw new NoSuchMethodError(e.getMessage());
				}

				// Later pages append: the cached message takes the new paging so getNextPageNumber
				// advances; e.g. 20 cached items plus a 20-item page 2 give previousItemCount 20
				// and 40 items. This branch needs a cached message.
				if (page.getPaging().getPageNumber() > 1) {
					replacedFirstPage = false;
					previousItemCount = items.size();
					BaseMessage currentPage = getCurrentMessage();
					currentPage.setPaging(page.getPaging());
					try {
						((List) getListMethod.invoke(currentPage)).addAll(pageItems);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new NoSuchMethodError(e.getMessage());
					}
				}
				else {
					previousItemCount = 0;
					int oldSize = items.size();
					int newSize = pageItems.size();
					// If a 30-item list is replaced by a 10-item page 1, rows 10 to 29 are
					// reported removed before items is cleared.
					if(oldSize > newSize) {
						//remove old data from previous items that won't get overwritten
						adapter.notifyItemRangeRemoved(newSize, oldSize - newSize);
					}
					items.clear();
					onFirstPageReplaced(page);
				}
				getListMethod.setAccessible(false);
				// Runs for both branches, after page 1 has cleared items or after a later page was
				// added to the cached message.
				items.addAll(pageItems);
				lastPageSize = pageItems.size();
				onPageLoaded(pageItems, replacedFirstPage);
				updateEmptyView(items.isEmpty());
				setProgressVisible(false);
			}

			@Override
			public void onError(Throwable e) {
				// Hides progress and shows the error message as a long red snackbar; items and the
				// cached message stay unchanged.
				setProgressVisible(false);
				showError2(e.getMessage());
			}

			@Override
			public void onComplete() {
				setProgressVisible(false);
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Appends the cached message's list to items and sets lastPageSize to its full count
		// before the superclass creates the view.
		BaseMessage currentData = getCurrentMessage();
		if(currentData != null) {
			Method getMethod;
			try {
				getMethod = currentData.getClass().getDeclaredMethod(getListFieldName());
				getMethod.setAccessible(true);
				items.addAll((List) getMethod.invoke(currentData));
				getMethod.setAccessible(false);
			} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
				throw new NoSuchMethodError(e.getMessage());
			}

			lastPageSize = items.size();
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
