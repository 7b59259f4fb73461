/*
 * Shows a one-line header row in a multi-type list: the constructor finds the header text view
 * once, and each bind writes the data container's title into it.
 */
package com.draveno.patientportal.core.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.ui.UIDataContainer;

public class SingleLineHeaderViewHolder<D extends UIDataContainer,P extends AdapterPresenter, L extends RecyclerListAdapterListener> extends ViewHolderMultiList<D,P, L> {
    private TextView title;

    public SingleLineHeaderViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.single_line_header_text);
    }

    @Override
    public void bindViewWithData(D data, P presenter, ImageLoadingUtils imageLoadingUtils, L listener) {
            // Only the title is used. The presenter, image loader and listener are ignored, so the
            // header row has no click behaviour.
            title.setText(data.getTitle());
    }
}
