/*
 * Returns the primary physician pid from the first visit of the first firm user, and throws if any
 * link is missing.
 */
package com.draveno.patientportal.core.utils;

import com.draveno.patientportal.core.model.xml.m2.XmlM2;

public abstract class PrimaryPhysicianUtils {

    public static String getPrimaryPhysicianPid(XmlM2 m2) {
        return m2.xmlFirmUser.get(0).xmlVisits.xmlVisit.get(0).primaryPhysicianPid;
    }
}
