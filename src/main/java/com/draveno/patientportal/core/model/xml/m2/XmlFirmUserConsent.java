package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * represents the class XmlFirmUserConsent
 *
 * @xsd.element name="xmlFirmUserConsent" description="XmlFirmUserConsent"
 * namespace="http://draveno.com/m2"
 */
@RootElement(name="xmlFirmUserConsent", namespace="http://draveno.com/m2")
public class XmlFirmUserConsent implements Serializable {
    /**
     * Elements 0 and 1 hold the patient and provider signature wrappers, each a single byte[]
     * block. Attributes consentId, title and isFirmConsent follow at 2 to 4. isFirmConsent is a
     * Boolean, so null is a third state besides true and false.
     */
    private static final long serialVersionUID = -1L;

    /**
     * id of the consent
     */
    @Order(value=2)
    @Attribute
    public Integer consentId;

    /**
     * title of the consent
     */
    @Order(value=3)
    @Attribute
    public String title;

    /**
     * is firm's consent?
     */
    @Order(value=4)
    @Attribute
    public Boolean isFirmConsent;

    /**
     * Field of XmlFirmUserConsentPatient
     */
    @Order(value=0)
    @Element
    public XmlFirmUserConsentPatient xmlFirmUserConsentPatient;

    /**
     * Field of XmlFirmUserConsentProvider
     */
    @Order(value=1)
    @Element
    public XmlFirmUserConsentProvider xmlFirmUserConsentProvider;
}
