/*
 * Shows the welcome screen and sends its get-started button to biometric setup or to the home
 * screen.
 */
package com.draveno.patientportal.features.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.utils.Navigator;

public class WelcomeActivity extends WelcomeActivityBase{

    private void onGetStartedClicked(View view) {
        // An absent extra reads as false, so the home screen opens unless the launching intent set
        // the extra to true.
        if(this.getIntent().getBooleanExtra("EXTRA_ENABLE_BIOMETRIC",false))
            Navigator.INSTANCE.openEnableBiometric(this);
        else
            Navigator.INSTANCE.openHomeScreen(this, securityChecker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById below returns null.
        setContentView(R.layout.activity_welcome);

        final Button getStartedButton = findViewById(R.id.getStartedButton);
        getStartedButton.setOnClickListener(this::onGetStartedClicked);
    }
}
