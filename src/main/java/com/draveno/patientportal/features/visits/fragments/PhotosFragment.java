/*
 * Shows a visit's file attachments as a grid with a header row for each group. newInstance stores
 * the attachments in the arguments; onCreate reads them back into attachments; onActivityCreated
 * groups them, flattens the groups into photoItems, and binds the grid adapter. onDestroy calls
 * the adapter's picassoCancel with the activity before the fragment is torn down. The grid is
 * built only when there are attachments and an activity.
 */
package com.draveno.patientportal.features.visits.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.CachedImageLoader;
import com.draveno.patientportal.core.LocationGroup;
import com.draveno.patientportal.core.adapters.telehealth.PhotoGridAdapter;
import com.draveno.patientportal.core.model.evisits.EVisitPhotoUIData;
import com.draveno.patientportal.core.model.xml.m2.XmlFileAttachment;
import com.draveno.patientportal.core.model.xml.m2.XmlFileAttachments;

import app.adapters.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotosFragment extends Hilt_PhotosFragment {

    /**
     * Starts as an empty list, so the emptiness check in onActivityCreated holds when no arguments
     * were passed.
     */
    private List attachments = new ArrayList();

    private PhotoGridAdapter adapter;

    /**
     * Flat row list shared with the adapter: header rows and attachment rows in display order.
     */
    List photoItems = new ArrayList();

    private List photoGroups = new ArrayList();

    private RecyclerView recyclerView;

    /**
     * Example: group A with 2 files and group B with 1 file gives 5 rows: header A, A1, A2, header
     * B, B1. Attachment rows also carry their group's name as the title.
     */
    private void buildPhotoItems() {
        // Cleared first, so a rebuild replaces the rows instead of adding them again.
        photoItems.clear();
        for (Object obj : photoGroups) {
            LocationGroup photoGroup = (LocationGroup) obj;
            EVisitPhotoUIData photoItem = new EVisitPhotoUIData();
            photoItem.setFileAttachment(null);
            // 1 marks a header row
            photoItem.setType(1);
            photoItem.setTitle(photoGroup.getName());

            photoItems.add(photoItem);

            for (Object fa : photoGroup.getItems()) {
                XmlFileAttachment attachment = (XmlFileAttachment) fa;
                EVisitPhotoUIData dataItem = new EVisitPhotoUIData();
                // 0 marks a file attachment row
                dataItem.setType(0);
                dataItem.setFileAttachment(attachment);
                dataItem.setTitle(photoGroup.getName());

                photoItems.add(dataItem);
            }
        }
    }

    public static PhotosFragment newInstance(XmlFileAttachments fileAttachments) {
        PhotosFragment fragment = new PhotosFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putSerializable("file_attachments", fileAttachments);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_photos, container, false);
        recyclerView = ret.findViewById(R.id.asset_grid);
        return ret;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no attachments or no activity nothing is bound, and the empty view keeps the
        // visibility it has in the layout.
        if ((attachments != null) && (!attachments.isEmpty()) && (getActivity() != null)) {
            photoGroups = LocationGroup.groupAttachmentsByTitle(attachments);
            buildPhotoItems();
            ImageLoader imageLoader = new ImageLoader(getSessionDataSource().getImageLoader(requireContext()), new CachedImageLoader());
            adapter = new PhotoGridAdapter(imageLoader, photoItems, R.layout.list_photo_item, R.layout.list_header_single_item, false, false);

            // The layout manager is built from photoItems after they are filled in, so it sees the
            // header rows.
            GridLayoutManager lm = setupGridLayout(recyclerView, photoItems);
            recyclerView.setLayoutManager(lm);
            recyclerView.setAdapter(adapter);

            // The empty view is hidden only once there is content to show.
            if (getView() != null) {
                View emptyView = getView().findViewById(R.id.empty);
                emptyView.setVisibility(View.GONE);
            }

            if (getActivity() != null) {
                Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.grid_divider_vertical);
                recyclerView.addItemDecoration(new decorations.GridSpacingItemDecoration(20, divider));
                recyclerView.setHasFixedSize(true);
                // Header decoration is added after the spacing decoration, so it sits on top in
                // decoration order.
                recyclerView.addItemDecoration(adapter.getHeaderItemDecoration());
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is missing or its list is null, attachments keeps its empty default.
        if (getArguments() != null) {
            XmlFileAttachments fileAttachments = (XmlFileAttachments) getArguments().getSerializable("file_attachments");
            if (fileAttachments != null) {
                List<XmlFileAttachment> xmlFileAttachment = fileAttachments.xmlFileAttachment;
                if (xmlFileAttachment != null) {
                    attachments = xmlFileAttachment;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // adapter is set only when the grid was built, so a fragment that had nothing to show
        // skips this.
        if (adapter != null) {
            if (getActivity() != null) {
                adapter.picassoCancel(getActivity());
            }
        }
        // The adapter call runs before the superclass teardown, while getActivity can still return
        // the activity.
        super.onDestroy();
    }
}
