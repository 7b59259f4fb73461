/*
 * Three named sections: medications, allergies and the problem list.
 */
package com.draveno.patientportal.core;

public enum ClipboardSection
{
    MEDICATIONS,
    ALLERGIES,
    PROBLEM_LIST,
}
