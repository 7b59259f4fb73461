package com.draveno.patientportal.core.interfaces;

/**
 * Defines an abstract listener interface for receiving events from a list adapter.
 *
 */
public interface RecyclerListAdapterListener { }
