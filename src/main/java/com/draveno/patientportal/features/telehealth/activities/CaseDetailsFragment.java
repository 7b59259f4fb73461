/*
 * Lists the HPI questions of a single XmlChiefComplaint as label and value rows. newInstance
 * stores the complaint in the arguments bundle and onCreate reads it back. onCreateView inflates
 * the layout and finds the list, and onActivityCreated then attaches a CaseDetailsAdapter that
 * reads the complaint for each row.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.fragments.BaseFragment;
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaint;
import com.draveno.patientportal.core.model.xml.m2.XmlHpiQuestion;
import com.draveno.patientportal.core.utils.VisitXmlUtils;

public class CaseDetailsFragment extends BaseFragment {
	private ListView listView;
	/**
	 * Stays null when no complaint was passed.
	 */
	private XmlChiefComplaint complaint;

	/**
	 * Passing null is allowed; onCreate then leaves complaint unset.
	 */
	public static CaseDetailsFragment newInstance(XmlChiefComplaint complaint) {
		CaseDetailsFragment f = new CaseDetailsFragment();
		Bundle args = new Bundle();
		args.putSerializable("complaint", complaint);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so listView has already been found here.
		listView.setAdapter(new com.draveno.patientportal.features.telehealth.activities.CaseDetailsFragment.CaseDetailsAdapter(
				getActivity()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both checks leave complaint null when the bundle or the argument is absent.
		if (getArguments() != null && getArguments().getSerializable("complaint") != null) {
			complaint = (XmlChiefComplaint)getArguments().getSerializable("complaint");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_case_details, container, false);
		listView = root.findViewById(R.id.list_view);
		return root;
	}

	/**
	 * Caches a row's two text views so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView label;
		TextView value;
	}

	public class CaseDetailsAdapter extends BaseAdapter {

		private final LayoutInflater inflater;

		CaseDetailsAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count is the question list size when VisitXmlUtils reports HPI questions,
			// and zero otherwise.
			if (VisitXmlUtils.hasHpiQuestions(complaint)) {
				return complaint.xmlHpiQuestions.xmlHpiQuestion.size();
			}

			return 0;
		}

		@Override
		public Object getItem(int position) {
			// Does no checks; callers pass positions below getCount.
			return complaint.xmlHpiQuestions.xmlHpiQuestion.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means a fresh row is inflated and its holder stored as the tag;
			// otherwise the holder comes back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_single_item_details, parent, false);
				holder = new ViewHolder();
				holder.label = convertView.findViewById(R.id.label);
				holder.value = convertView.findViewById(R.id.value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			((ViewGroup)convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			// Fetched by position from the same list that getCount measured.
			XmlHpiQuestion question = complaint.xmlHpiQuestions.xmlHpiQuestion.get(position);

			// Starts empty so that a row with no usable answer shows a blank value.
			String value = "";

			// Answer precedence: listed answers, then free-text otherValue, then a formatted
			// duration when hpiVariable is DURATION in any letter case; otherwise empty. A null
			// hpiVariable also gives empty.
			if (question.xmlHpiAnswer != null && !(question.xmlHpiAnswer.isEmpty())) {
				value = VisitXmlUtils.joinHpiAnswers(question.xmlHpiAnswer);
			} else if (!TextUtils.isEmpty(question.otherValue)) {
				value = question.otherValue;
			} else if ("DURATION".equalsIgnoreCase(question.hpiVariable)) {
				value = VisitXmlUtils.formatDuration(question);
			}

			// set the question text and the answer
			holder.label.setText(question.label);
			// Always set, even to empty, so a recycled row never keeps a previous row's answer.
			holder.value.setText(value);
			return convertView;
		}
	}
}
