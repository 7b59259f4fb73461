package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * represent the class XmlFirm
 * @xsd.element name="xmlFirm" description="XmlFirm" namespace="http://draveno.com/m2"
 */
@RootElement(name="xmlFirm", namespace="http://draveno.com/m2")
public class XmlFirm implements Serializable {
    /**
     * Elements 0 to 6 are wrapper objects, not lists. XmlFirmUsers, for one, holds the
     * List<XmlFirmUser>, so reaching a user means checking the wrapper and then its list for null.
     * Attributes follow at 7 to 12, and pkId is an Integer that may be null.
     * XmlMedicalSubdomainsEnabled and XmlMedicalSubdomainsHavingHistoryEnabled also appear on
     * XmlFirmUser, at Order 25 and 26 there.
     */
    private static final long serialVersionUID = -1L;

    /**
     * List of XmlFirmUser
     */
    @Order(value=0)
    @Element
    public XmlFirmUsers xmlFirmUsers;

    /**
     * List of XmlConsent
     */
    @Order(value=1)
    @Element
    public XmlConsents xmlConsents;

    /**
     * List of XmlFacility
     */
    @Order(value=2)
    @Element
    public XmlFacilities xmlFacilities;

    /**
     * List of XmlSchedule
     */
    @Order(value=3)
    @Element
    public XmlSchedules xmlSchedules;

    /**
     * List of XmlMedicalDomainEnabled
     */
    @Order(value=4)
    @Element
    public XmlMedicalDomainsEnabled xmlMedicalDomainsEnabled;

    /**
     * List of XmlMedicalSubdomainsEnabled
     */
    @Order(value=5)
    @Element
    public XmlMedicalSubdomainsEnabled xmlMedicalSubdomainsEnabled;

    /**
     * List of XmlMedicalSubdomainsHavingHistoryEnabled
     */
    @Order(value=6)
    @Element
    public XmlMedicalSubdomainsHavingHistoryEnabled xmlMedicalSubdomainsHavingHistoryEnabled;

    /**
     * primary key for the instance
     */
    @Order(value=7)
    @Attribute
    public Integer pkId;

    /**
     * Name of the instance
     */
    @Order(value=8)
    @Attribute
    public String name;

    /**
     * URL Prefix for the instance
     */
    @Order(value=9)
    @Attribute
    public String urlPrefix;

    /**
     * Date which the instance was created
     */
    @Order(value=10)
    @Attribute
    public Date createdDate;

    /**
     * Default Medical Domain for the instance
     */
    @Order(value=11)
    @Attribute
    public String medicalDomainDefault;

    /**
     * Default Medical Subdomain for the instance
     */
    @Order(value=12)
    @Attribute
    public String medicalSubdomainDefault;


}
