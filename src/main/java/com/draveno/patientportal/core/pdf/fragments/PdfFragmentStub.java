/*
 * Empty abstract class with no members.
 */
package com.draveno.patientportal.core.pdf.fragments;

public abstract class PdfFragmentStub {
}
