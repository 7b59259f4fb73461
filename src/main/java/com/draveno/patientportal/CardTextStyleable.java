/*
 * Holds five public constant int arrays, each listed in ascending order, and the single value in
 * attrIdsA appears again as the last entry of attrIdsD.
 */
package com.draveno.patientportal;

public abstract class CardTextStyleable {

    public static final int[] attrIdsA = {
            2130969805
    };

    public static final int[] attrIdsB = {
            2130968977,
            2130969258,
            2130969696,
            2130969981
    };

    public static final int[] attrIdsC = {
            2130969185,
            2130969255
    };

    public static final int[] attrIdsD = {
            2130969197,
            2130969805
    };

    public static final int[] attrIdsE = {
            2130969525,
            2130969612,
            2130969613
    };
}
