/*
 * Asks whether the new visit relates to recent diagnoses or procedures, shows them grouped by date
 * with the newest first, and records the Yes or No answer. onCreate turns the pre_check extra into
 * a flat list of header and row items for PastVisitsAdapter. Either button then marks the visit in
 * xml_m2 and launches ComplaintActivity with in_global_period set.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.telehealth.PastVisitsAdapter;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.json.visit.PreCheck;
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.draveno.patientportal.core.model.xml.m2.XmlVisit;
import com.draveno.patientportal.core.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Displays information asking if this virtual visit is the result of recent procedures or exams.
 * <p/>
 */
public class PastVisitsActivity extends InjectablePastVisitsActivity implements RecyclerListAdapterListener {

	/**
	 * Flat header-and-row list built by buildVisitItems and handed to the adapter.
	 */
	private List visitItems;
	private PastVisitsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_past_visits);
		setupToolbar(R.string.activity_title_past_visits, false);

		setupButtons();

		PreCheck preCheck = getIntent().getParcelableExtra("pre_check");
		// Must run before the adapter is created, because the adapter takes visitItems.
		buildVisitItems(preCheck);

		RecyclerView recyclerView = findViewById(R.id.list_view);
		adapter = new PastVisitsAdapter(visitItems);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(adapter.getStickyHeaderItemDecoration());
		adapter.setListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the setListener call made in onCreate.
		adapter.removeListener();
	}

	private void buildVisitItems(PreCheck response) {
		// The reverse-ordered TreeMap keeps dates newest first; diagnoses and procedures with an
		// equal Date share one entry.
		Map<Date, List<String>> diagnosisVisitDateMap = new TreeMap<>(Collections.reverseOrder());
		visitItems = new ArrayList<>();
		for (PreCheck.Diagnoses diagnoseData : response.getDiagnosisInLastSevenDays()) {
			Date visitDate = diagnoseData.getVisitDate();
			List<String> diagnoses = new ArrayList<>();
			for(PreCheck.Diagnosis diagnose:diagnoseData.getDiagnoses()){
				diagnoses.add(diagnose.getDiagnosisName());
			}
			// A repeated visit date appends to the existing list instead of replacing it.
			if(diagnosisVisitDateMap.get(visitDate)!=null){
				List<String> listDiagnoses = diagnosisVisitDateMap.get(visitDate);
				listDiagnoses.addAll(diagnoses);
			}else {
				diagnosisVisitDateMap.put(visitDate, diagnoses);
			}
		}

		// Procedures merge into the same map, so a procedure date that matches a diagnosis date
		// joins that group.
		for (PreCheck.Procedures procedureData: response.getProceduresInGlobal()) {
			Date procedureDate = procedureData.getProcedureDate();
			List<String> procedures = new ArrayList<>();
			if(diagnosisVisitDateMap.get(procedureDate)!=null){
				List<String> listProcedures = diagnosisVisitDateMap.get(procedureDate);
				listProcedures.addAll(procedureData.getProcedures());
			}else{
				procedures.addAll(procedureData.getProcedures());
				diagnosisVisitDateMap.put(procedureDate, procedures);
			}
		}
		// Each date gets one id. For example, a newer date with two diagnoses and an older date
		// with one procedure yield header(id 0, type 1), two rows (id 0, type 0), then header(id
		// 1, type 1) and one row (id 1, type 0); rows also carry their date's header title.
		long id = 0;
		for (Map.Entry<Date, List<String>> entry:diagnosisVisitDateMap.entrySet()){
			String formattedDate = TimeUtils.formatLocalDateLongMonth(entry.getKey());
			SimpleListDataUI item = new SimpleListDataUI();
			item.setHeaderTitle(formattedDate);
			item.setId(id);
			item.setType(1);
			visitItems.add(item);
			for(String title : entry.getValue()){
				SimpleListDataUI subItem = new SimpleListDataUI();
				subItem.setTitle(title);
				subItem.setId(id);
				subItem.setType(0);
				subItem.setHeaderTitle(formattedDate);
				visitItems.add(subItem);
			}
			id++;
		}
	}

	private void setupButtons() {
		// Both buttons share one listener, which tells them apart by view id.
		View.OnClickListener listener = (View view) -> this.onChoiceClicked(view);

		Button button = findViewById(R.id.prev_button);
		button.setText(R.string.no);
		button.setOnClickListener(listener);

		button = findViewById(R.id.next_button);
		button.setText(R.string.yes);
		button.setOnClickListener(listener);
	}

	private void onChoiceClicked(View view) {
		// True only for the Yes button.
		boolean inGlobalPeriod = (R.id.next_button == view.getId());

		XmlM2 xmlM2 = (XmlM2)getIntent().getSerializableExtra("xml_m2");
		// Expects xml_m2 to have at least one firm user holding at least one visit; the first
		// visit gets the flag.
		XmlVisit visit = (XmlVisit)xmlM2.xmlFirmUser.get(0).xmlVisits.xmlVisit.get(0);
		visit.inGlobalPeriod = inGlobalPeriod;

		// Forwards all incoming extras plus the answer to ComplaintActivity.
		Intent nextIntent = new Intent(getIntent()).setComponent(new ComponentName(this,
		                                                                           ComplaintActivity.class)).putExtra(
				"in_global_period",
				inGlobalPeriod);
		getResultLauncher().launch(nextIntent);
	}

}
