/*
 * Builds the My Health screen: it inflates a layout of cards and list rows, wires each one to open
 * a screen, and shows optional history rows according to the injected ClipboardPolicy.
 * onCreateView runs bindViews, then setClickListeners, then the visibility check, since the latter
 * two read the fields bindViews fills. Cards and some rows start a dedicated activity, while the
 * history rows all go through startCustomClipboardSection with a section key and a localized
 * title. The policy gets this view attached in onResume and detached in onPause.
 */
package com.draveno.patientportal.features.myhealth.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.clipboard.ClipboardPolicy;

import com.draveno.patientportal.R;
import com.draveno.patientportal.features.allergies.AllergiesActivity;
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionMenuActivity;
import com.draveno.patientportal.features.demographics.activities.DemographicsValidationActivity;
import com.draveno.patientportal.features.familyhistory.FamilyHistoryActivity;
import com.draveno.patientportal.features.labandtestsresults.LabAndTestResultsActivity;
import com.draveno.patientportal.features.medications.medicationlist.MedicationsActivity;
import com.draveno.patientportal.features.myhealth.customviews.MyHealthListItemView;
import com.draveno.patientportal.features.dorvero.DorveRoActivity;
import com.draveno.patientportal.features.pharmacies.activities.PharmaciesActivity;

import base.BaseView;

/**
 * Extends the Hilt base, so injectOnce has already run in onAttach before onCreateView first uses
 * presenter.
 */
public class MyHealthFragment extends Hilt_MyHealthFragment implements BaseView {

    /**
     * Assigned from outside through MyHealthFragmentMembersInjector.setPresenter, not in this
     * class; it must be non-null by onCreateView, because updateItemVisibility queries it there.
     */
    public ClipboardPolicy presenter;

    private CardView medicationsCard;
    private CardView pharmaciesCard;
    private CardView labResultsCard;
    private CardView allergiesCard;

    /**
     * Their starting visibility comes from the layout; updateItemVisibility can only switch some
     * of them to VISIBLE.
     */
    private MyHealthListItemView demographicsItem;
    private MyHealthListItemView pastMedicalItem;
    private MyHealthListItemView gynHistoryItem;
    private MyHealthListItemView obHistoryItem;
    private MyHealthListItemView skinDiseaseItem;
    private MyHealthListItemView socialHistoryItem;
    private MyHealthListItemView dorveRoItem;
    private MyHealthListItemView familyHistoryItem;
    private MyHealthListItemView plasticsItem;
    private MyHealthListItemView musculoskeletalItem;
    private MyHealthListItemView entItem;
    private MyHealthListItemView ocularItem;
    private MyHealthListItemView podiatryItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_health,
                container, false);

        // Order matters: setClickListeners and the visibility check dereference the fields that
        // bindViews assigns, so calling either one first would throw a NullPointerException.
        bindViews(view);
        setClickListeners();
        refreshItemVisibility();
        return view;
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showRetryAlert() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with attachView in onResume, so the policy holds this view only while the
        // fragment is resumed.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    /**
     * Looks up every card and row by id; a missing id leaves its field null, and setClickListeners
     * would then fail on it. dorveRoItem is read from R.id.past_diagnosis, not from an id matching
     * its own name.
     */
    private void bindViews(View view) {
        medicationsCard = view.findViewById(R.id.medications_card);
        pharmaciesCard = view.findViewById(R.id.pharmacies_card);
        labResultsCard = view.findViewById(R.id.lab_results_card);
        allergiesCard = view.findViewById(R.id.allergies_card);

        demographicsItem = view.findViewById(R.id.demographics_item);
        pastMedicalItem = view.findViewById(R.id.past_medical);
        gynHistoryItem = view.findViewById(R.id.gyn_history);
        obHistoryItem = view.findViewById(R.id.ob_history);
        skinDiseaseItem = view.findViewById(R.id.skin_disease);
        socialHistoryItem = view.findViewById(R.id.social_history);
        familyHistoryItem = view.findViewById(R.id.family_history);
        dorveRoItem = view.findViewById(R.id.past_diagnosis);
        plasticsItem = view.findViewById(R.id.plastics);
        musculoskeletalItem = view.findViewById(R.id.musculoskeletal);
        entItem = view.findViewById(R.id.ent);
        ocularItem = view.findViewById(R.id.ocular);
        podiatryItem = view.findViewById(R.id.podiatry);
    }

    /**
     * Each card and row gets its own handler; the method references ignore the clicked View and
     * only choose which screen to open.
     */
    private void setClickListeners() {
        pharmaciesCard.setOnClickListener(this::openPharmacies);
        medicationsCard.setOnClickListener(this::openMedications);
        dorveRoItem.setOnClickListener(this::openDorveRo);
        familyHistoryItem.setOnClickListener(this::openFamilyHistory);
        allergiesCard.setOnClickListener(this::openAllergies);
        labResultsCard.setOnClickListener(this::openLabResults);
        socialHistoryItem.setOnClickListener(this::openSocialHistory);
        demographicsItem.setOnClickListener(this::openDemographics);
        pastMedicalItem.setOnClickListener(this::openPastMedicalHistory);
        gynHistoryItem.setOnClickListener(this::openGynHistory);
        obHistoryItem.setOnClickListener(this::openObHistory);
        skinDiseaseItem.setOnClickListener(this::openSkinDiseaseHistory);
        plasticsItem.setOnClickListener(this::openPlasticsHistory);
        musculoskeletalItem.setOnClickListener(this::openMusculoskeletalHistory);
        entItem.setOnClickListener(this::openEntHistory);
        ocularItem.setOnClickListener(this::openOcularHistory);
        podiatryItem.setOnClickListener(this::openPodiatryHistory);
    }

    private void openPharmacies(View view) {
        startPharmaciesActivity();
    }

    private void openMedications(View view) {
        startMedicationsActivity();
    }

    /**
     * Each history handler passes a fixed section key plus its localized title; the key does not
     * always match the row name, e.g. the musculoskeletal row sends ORTHOPEDICS and the ocular row
     * sends OPHTHALMOLOGY.
     */
    private void openGynHistory(View view) {
        startCustomClipboardSection("GYN_HISTORY",
                getString(R.string.gyn_history));
    }

    private void openObHistory(View view) {
        startCustomClipboardSection("OB_HISTORY",
                getString(R.string.ob_history));
    }

    private void openSkinDiseaseHistory(View view) {
        startCustomClipboardSection("SKIN_DISEASE_HISTORY",
                getString(R.string.skin_disease));
    }

    private void openPlasticsHistory(View view) {
        startCustomClipboardSection("PLASTICS",
                getString(R.string.plastic_surgery_history));
    }

    private void openMusculoskeletalHistory(View view) {
        startCustomClipboardSection("ORTHOPEDICS",
                getString(R.string.musculoskeletal_history_title));
    }

    private void openEntHistory(View view) {
        startCustomClipboardSection("ENT_HISTORY",
                getString(R.string.ent_history_title));
    }

    private void openOcularHistory(View view) {
        startCustomClipboardSection("OPHTHALMOLOGY",
                getString(R.string.ocular_history_title));
    }

    private void openPodiatryHistory(View view) {
        startCustomClipboardSection("PODIATRY",
                getString(R.string.podiatry_history));
    }

    private void openPastMedicalHistory(View view) {
        startCustomClipboardSection("PAST_MEDICAL_HISTORY",
                getString(R.string.past_medical_history_title));
    }

    private void openSocialHistory(View view) {
        startCustomClipboardSection("SOCIAL_HISTORY",
                getString(R.string.social_history_title));
    }

    private void openDemographics(View view) {
        startDemographicsActivity();
    }

    private void openLabResults(View view) {
        startLabResultsActivity();
    }

    private void openAllergies(View view) {
        startAllergiesActivity();
    }

    private void openFamilyHistory(View view) {
        startFamilyHistoryActivity();
    }

    private void openDorveRo(View view) {
        startDorveRoActivity();
    }

    /**
     * The Intent targets the activity class directly with no extras, as do the other start methods
     * apart from startCustomClipboardSection.
     */
    private void startPharmaciesActivity() {
        Intent intent = new Intent(getActivity(), PharmaciesActivity.class);
        startActivity(intent);
    }

    private void startFamilyHistoryActivity() {
        Intent intent = new Intent(getActivity(), FamilyHistoryActivity.class);
        startActivity(intent);
    }

    private void startDorveRoActivity() {
        Intent intent = new Intent(getActivity(), DorveRoActivity.class);
        startActivity(intent);
    }

    private void startMedicationsActivity() {
        Intent intent = new Intent(getActivity(), MedicationsActivity.class);
        startActivity(intent);
    }

    private void startAllergiesActivity() {
        Intent intent = new Intent(getActivity(), AllergiesActivity.class);
        startActivity(intent);
    }

    private void startLabResultsActivity() {
        Intent intent = new Intent(getActivity(), LabAndTestResultsActivity.class);
        startActivity(intent);
    }

    private void startDemographicsActivity() {
        Intent intent = new Intent(getActivity(), DemographicsValidationActivity.class);
        startActivity(intent);
    }

    /**
     * Packs the key and title into a Bundle under the literal extra names below, so any reader of
     * these extras must use exactly these spellings. For the GYN row this gives
     * customClipboardSectionName=GYN_HISTORY and a title taken from R.string.gyn_history.
     */
    private void startCustomClipboardSection(String sectionName, String sectionTitle) {
        Intent intent = new Intent(getActivity(),
                CustomClipboardSubSectionMenuActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customClipboardSectionName", sectionName);
        bundle.putString("customClipboardSectionTitle", sectionTitle);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Visibility is decided only here, during onCreateView, so a policy change shows up only when
     * the view is created again.
     */
    private void refreshItemVisibility() {
        updateItemVisibility();
    }

    /**
     * Only ever sets VISIBLE, never GONE, so when a check fails the row keeps the visibility it
     * was inflated with. The demographics, family history and dorveRo rows are not checked at all.
     */
    private void updateItemVisibility() {
        // Past medical and social history need only a clipboard flag; every other row checked here
        // also needs one or more pocket flags.
        if (presenter.isClipboardAllowed("CUSTOM_CLIPBOARD_PAST_MEDICAL_HISTORY")) {
            pastMedicalItem.setVisibility(View.VISIBLE);
        }
        // One pair of checks gates two rows: if CUSTOM_CLIPBOARD_OBGYN_HISTORY is allowed but
        // OB_GYN is not, both the GYN and the OB rows keep their layout visibility.
        if (presenter.isClipboardAllowed(
                "CUSTOM_CLIPBOARD_OBGYN_HISTORY") && presenter.isPocketAllowed(
                "OB_GYN")) {
            gynHistoryItem.setVisibility(View.VISIBLE);
            obHistoryItem.setVisibility(View.VISIBLE);
        }
        if (presenter.isClipboardAllowed("CUSTOM_CLIPBOARD_SOCIAL_HISTORY")) {
            socialHistoryItem.setVisibility(View.VISIBLE);
        }
        if (presenter.isClipboardAllowed("CUSTOM_CLIPBOARD_SKIN_DISEASE_HISTORY")
                && presenter.isPocketAllowed("DERMATOLOGY")) {
            skinDiseaseItem.setVisibility(View.VISIBLE);
        }
        if (presenter.isClipboardAllowed("CUSTOM_CLIPBOARD_PLASTIC_SURGERY_HISTORY")
                && presenter.isPocketAllowed("PLASTICS")) {
            plasticsItem.setVisibility(View.VISIBLE);
        }
        if (presenter.isClipboardAllowed("CUSTOM_CLIPBOARD_MUSCULOSKELETAL_HISTORY")
                && presenter.isPocketAllowed("ORTHOPEDICS")) {
            musculoskeletalItem.setVisibility(View.VISIBLE);
        }
        if (presenter.isClipboardAllowed("CUSTOM_CLIPBOARD_ENT_HISTORY")
                && presenter.isPocketAllowed("ENT")) {
            entItem.setVisibility(View.VISIBLE);
        }
        // The clipboard key says PODIATRIC, while the pocket check and the section key say
        // PODIATRY; each call takes its string exactly as written.
        if (presenter.isClipboardAllowed("CUSTOM_CLIPBOARD_PODIATRIC_HISTORY")
                && presenter.isPocketAllowed("PODIATRY")) {
            podiatryItem.setVisibility(View.VISIBLE);
        }
        // The ocular row needs all three checks to pass, the clipboard flag plus both the
        // OPHTHALMOLOGY and OPTOMETRY pockets; if either pocket is denied, it stays as inflated.
        if (presenter.isClipboardAllowed("CUSTOM_CLIPBOARD_OCULAR_HISTORY")
                && presenter.isPocketAllowed("OPHTHALMOLOGY") && presenter.isPocketAllowed("OPTOMETRY")) {
            ocularItem.setVisibility(View.VISIBLE);
        }
    }
}
