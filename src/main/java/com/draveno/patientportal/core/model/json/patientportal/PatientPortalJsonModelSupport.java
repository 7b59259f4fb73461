/*
 * Declares an empty abstract class that adds no state or behavior to subclasses.
 */
package com.draveno.patientportal.core.model.json.patientportal;

public abstract class PatientPortalJsonModelSupport {}
