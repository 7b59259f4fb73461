/*
 * Question widget kinds that a complaint variable's type text can name.
 */
package com.draveno.patientportal.core;

public enum ComplaintQuestionType
{
    CHECKBOX, RADIO, DURATION, DATE, NUMBER, SLIDER, TEXTAREA, TEXT, CALENDAR, YEAR, BODY_LOCATION, UNKNOWN;

    /**
     * Case-insensitive match on constant names; no match, or a null name, returns null.
     */
    public static ComplaintQuestionType getFormWidgetByValue(String name)
    {
        for (ComplaintQuestionType type : ComplaintQuestionType.values())
        {
            if (type.name().equalsIgnoreCase(name))
            {
                return type;
            }
        }

        return null;
    }
}
