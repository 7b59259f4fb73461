/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.draveno.patientportal;

public abstract class BaseMarkerN {}
