package com.draveno.patientportal.core.adapters.onlinecheckin

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter
import com.draveno.patientportal.core.adapters.onlinecheckin.viewholder.OnlineCheckInConsentViewHolder
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign

/**
 * Adapter for the online check in consents.
 */
class OnlineCheckInConsentsAdapter(items: List<ConsentToSign>) : NewRecyclerViewAdapter<ConsentToSign>(items,
        OnlineCheckInConsentViewHolder::class.java, R.layout.online_check_in_sign_consent_item)
