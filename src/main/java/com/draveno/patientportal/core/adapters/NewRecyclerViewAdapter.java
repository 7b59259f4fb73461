package com.draveno.patientportal.core.adapters;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout adapter: every row uses mListId and the view holder class mListVH, whatever the
 * view type.
 */
public abstract class NewRecyclerViewAdapter<V> extends
        RecyclerView.Adapter {
    private static final String TAG = "RECYCLE_VIEW_ADAPTER";
    protected Class<? extends ViewHolderRecyclerListNew<V>> mListVH;
    protected RecyclerListAdapterListener listener;
    protected List<? extends V> data;
    protected int mListId, selectedPos = RecyclerView.NO_POSITION;

    /**
     * List view adapter constructor that defines the format of a view, loading its data objects when needed.
     *
     * @param list   The list of data items that will be used to populate the list
     * @param listVH The view holder for the list UI
     * @param listID The layout to load for the list UI
     */
    public NewRecyclerViewAdapter(List<? extends V> list,
                                  Class<? extends ViewHolderRecyclerListNew<V>> listVH, int listID) {
        // The list is kept by reference and must not be null, since getItemCount reads its size.
        data = list;
        mListVH = listVH;
        mListId = listID;
    }

    /**
     * Tell the adapter to use the listener provided.
     *
     * @param listener The listener that should receive callbacks from the list
     */
    public void addListener(RecyclerListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Remove the selected listener
     */
    public void removeListener() {
        listener = null;
    }

    /**
     * Get a single list item at the requested indexed position
     *
     * @param position The index of the item in the list
     * @return The list item at the indexed position
     */
    public V getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast succeeds because every holder comes from onCreateViewHolder, which builds it
        // from mListVH.
        mListVH.cast(holder).bindViewWithData(position, getItem(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(mListId, parent, false);
        Object instance = null;
        Object[] args = new Object[]{listItem};
        try {
            // getConstructor finds only a public constructor taking exactly one View; a holder
            // class without one fails here.
            instance = mListVH
                    .getConstructor(View.class)
                    .newInstance(args);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "Method not found: " + e);
        } catch (InstantiationException e) {
            Log.e(TAG, "Unable to instantiate the class: " + e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal Access: " + e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Target invocation error: " + e);
        }
        if (instance != null) {
            return (RecyclerView.ViewHolder) instance;
        }
        // Any reflection failure is logged above and then surfaces as this exception, so a null
        // holder is never returned.
        throw new RuntimeExecutionException(new Throwable("Error Parsing ViewHolder"));
    }

    /*
     * set new data
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<? extends V> newData) {
        // Copied so later changes to the caller's list do not alter the rows; a null newData
        // throws. The whole list is redrawn.
        data = new ArrayList<>(newData);
        notifyDataSetChanged();
    }
}
