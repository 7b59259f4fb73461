/*
 * Step screen where the user picks in-store pickup or mail order before adding a pharmacy.
 * onCreate copies any incoming pharmacy_list, and each card opens its search screen,
 * AddPharmacyActivity or AddSureScriptPharmacy, with that list and request code 1. When the opened
 * screen returns result code 1, this screen finishes with RESULT_OK and forwards the returned
 * intent; any other result leaves it open.
 */
package com.draveno.patientportal.features.pharmacies.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.draveno.patientportal.R;

import java.util.ArrayList;
import java.util.List;

public class AddPharmacyStepActivity extends Hilt_AddPharmacyStepActivity {
   /**
    * Starts empty and gets the incoming pharmacies once in onCreate; the same list is forwarded to
    * whichever screen the user opens.
    */
   private final List pharmacyList = new ArrayList();
   private CardView inStoreCard;
   private CardView mailOrderCard;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_add_pharmacy_step);
      this.setActionBarTitle("Add Pharmacy");
      Bundle bundle = this.getIntent().getExtras();
      if (bundle != null) {
         ArrayList pharmacies = bundle.getParcelableArrayList("pharmacy_list");
         if (pharmacies != null) {
            this.pharmacyList.addAll(bundle.getParcelableArrayList("pharmacy_list"));
         }
      }

      this.bindViews();
      this.setupClickListeners();
   }

   private void bindViews() {
      this.inStoreCard = (CardView)this.findViewById(R.id.in_store_pickup);
      this.mailOrderCard = (CardView)this.findViewById(R.id.mail_order);
   }

   private void setupClickListeners() {
      this.inStoreCard.setOnClickListener(this::openInStorePharmacy);
      this.mailOrderCard.setOnClickListener(this::openMailOrderPharmacy);
   }

   private void openInStorePharmacy(View view) {
      Intent intent = new Intent(this, AddPharmacyActivity.class);
      // The extra key matches the one the receiving screen reads in onCreate.
      intent.putParcelableArrayListExtra("pharmacy_list", (ArrayList)this.pharmacyList);
      this.startActivityForResult(intent, 1);
   }

   private void openMailOrderPharmacy(View view) {
      Intent intent = new Intent(this, AddSureScriptPharmacy.class);
      intent.putParcelableArrayListExtra("pharmacy_list", (ArrayList)this.pharmacyList);
      this.startActivityForResult(intent, 1);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The request code is not checked, so either opened screen's result is handled the same way.
      super.onActivityResult(requestCode, resultCode, data);
      // The pharmacy screens report a successful addition with result code 1.
      if (resultCode == 1) {
         this.setResult(RESULT_OK, data);
         this.finish();
      }

   }
}
