/*
 * Shows two selectable cards for choosing a visit type. The office card opens the appointment
 * request wizard and closes this screen. The virtual visit card only shows the telehealth
 * disclaimer and stays here.
 */
package com.draveno.patientportal.features.appointments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.extensions.DialogExtensions;
import com.draveno.patientportal.core.views.CheckableCardView;

public class SelectVisitTypeActivity extends Hilt_SelectVisitTypeActivity {

    private CheckableCardView virtualVisitCard;
    private CheckableCardView officeCard;

    private void onOfficeCardClicked(View view) {
        startActivity(new Intent(this, RequestAppointmentActivity.class));
        // Finishing here removes this chooser from the back stack, so Back from the wizard skips
        // it.
        finish();
    }

    private void onVirtualVisitClicked(View view) {
        DialogExtensions.showTelehealthDisclaimer(SelectVisitTypeActivity.this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_visit_type);
        setToolbarTitleRes(R.string.request_visit_title, true);
        officeCard = findViewById(R.id.office_card);
        virtualVisitCard = findViewById(R.id.virtual_visit);
        TextView titleTextView = findViewById(R.id.step_number_title);
        officeCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColorStateList(this,
                R.color.selector_card));
        virtualVisitCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColorStateList(this,
                R.color.selector_card));
        titleTextView.setText(R.string.select_visit_type);

        // Listeners are set last because setupCardListeners dereferences the card fields, which
        // are null until findViewById runs above.
        setupCardListeners();
    }

    private void setupCardListeners() {
        // Method references bind the handlers to this activity. Each click passes the clicked
        // view, which both handlers ignore.
        officeCard.setOnClickListener(this::onOfficeCardClicked);
        virtualVisitCard.setOnClickListener(this::onVirtualVisitClicked);
    }
}
