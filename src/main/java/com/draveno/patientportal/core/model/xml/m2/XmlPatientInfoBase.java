/*
 * Base class for the patient-info groups: it supplies the shared hasPendingPortalChanges attribute
 * and Serializable to subclasses such as XmlPastMedicalConditions.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;

import java.io.Serializable;

public class XmlPatientInfoBase implements Serializable {

    @Order(0)
    @Attribute
    public Boolean hasPendingPortalChanges;

    private static final long serialVersionUID = -1L;
}
