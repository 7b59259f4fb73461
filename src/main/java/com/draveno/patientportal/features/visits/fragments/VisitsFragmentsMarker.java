/*
 * Abstract class with no members, fields or methods; nothing in it runs.
 */
package com.draveno.patientportal.features.visits.fragments;

public abstract class VisitsFragmentsMarker {}
