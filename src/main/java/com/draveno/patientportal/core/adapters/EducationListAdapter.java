/*
 * Shows patient education items as rows with a name and a handout link. When an item has a
 * redirect URL, tapping the link opens PDFViewerActivity with that URL. When it has none, the link
 * is grey and does nothing. Binding the last row calls the optional PageProvider so the caller can
 * load or refresh more items.
 */
package com.draveno.patientportal.core.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranora.nano.util.StringUtil;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.interfaces.PageProvider;
import com.draveno.patientportal.core.model.json.patientportal.PatientEducationItem;
import com.draveno.patientportal.core.pdf.PDFViewerActivity;

import java.util.List;

/**
 * This class handles the Problem Feature. Displays a list of problems
 */
public class EducationListAdapter extends RecyclerView.Adapter<EducationListAdapter.ProblemViewHolder> {

    Context mContext;
    private List<PatientEducationItem> mPatientEducationItems;
    private PageProvider mProvider;
    private static final String PROBLEM_QUALIFIER = "problem-";

    public EducationListAdapter(Context context, List<PatientEducationItem> patientEducationItems) {
        // Passing a null provider turns off the last-row refresh callback in onBindViewHolder.
        this(context, patientEducationItems, null);
    }

    public EducationListAdapter(Context context,List<PatientEducationItem> patientEducationItems,PageProvider provider) {
        mContext = context;
        mPatientEducationItems = patientEducationItems;
        mProvider = provider;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads from it.
        if (mPatientEducationItems == null) {
            return 0;
        } else {
            return mPatientEducationItems.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EducationListAdapter.ProblemViewHolder holder, int position) {
        PatientEducationItem patientEducationItem = mPatientEducationItems.get(position);
        String title = patientEducationItem.getItemName();
        holder.mProblemTextView.setText(title);
        String url = patientEducationItem.getRedirectedUrl();
        if(StringUtil.isEmpty(url)){
            holder.mViewHandoutText.setTextColor(Color.GRAY);
            // Holders are recycled, so the listener must be cleared here. Otherwise a row that
            // once had a URL would keep opening the old item's PDF.
            holder.mViewHandoutText.setOnClickListener(null);
        } else {
            holder.mViewHandoutText.setTextColor(mContext.getColor(R.color.dark_blue));
            holder.mViewHandoutText.setOnClickListener(clickListener ->{
                Intent intent = new Intent(mContext,PDFViewerActivity.class);
                intent.putExtra("pdf_url", url);
                // The file name is the prefix plus the title; a title of "Asthma" gives
                // "problem-Asthma".
                intent.putExtra("pdf_file_name", PROBLEM_QUALIFIER + title);
                intent.putExtra("title_text", mContext.getString(R.string.pdf_handout_title));
                mContext.startActivity(intent);
            });
        }
        // This fires on every bind of the final position, not just the first. With 5 items, each
        // time position 4 is rebound (for example after scrolling back to it), onPageRefresh runs
        // again.
        if(position == mPatientEducationItems.size()-1 && mProvider!=null){
            mProvider.onPageRefresh();
        }
    }

    @NonNull
    @Override
    public EducationListAdapter.ProblemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_problem, parent, false);
        return new ProblemViewHolder(view);
    }

    public class ProblemViewHolder extends RecyclerView.ViewHolder {
        TextView mProblemTextView;
        TextView mViewHandoutText;
        public ProblemViewHolder(@NonNull View itemView) {
            super(itemView);
            mProblemTextView = itemView.findViewById(R.id.problem_item);
            mViewHandoutText = itemView.findViewById(R.id.view_pdf);
        }
    }
}
