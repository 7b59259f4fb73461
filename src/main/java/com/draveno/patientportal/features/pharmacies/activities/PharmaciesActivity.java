package com.draveno.patientportal.features.pharmacies.activities;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

/**
 * Hosts the pharmacy list. The anchor view is found in onCreate, so getContainerView returns null
 * before then.
 */
public class PharmaciesActivity extends Hilt_PharmaciesActivity {

    private ConstraintLayout contentLayout;

    @Override
    public View getContainerView() {
        return contentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacies);
        applyActionBar("Pharmacies", true);
        contentLayout = findViewById(R.id.content_layout);
    }
}
