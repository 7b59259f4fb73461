/*
 * Groups XmlFirmUserConsent entries under the m2 root element xmlFirmUserConsents and tags the
 * group with a visitId attribute. The list is the element at order 0 and the attribute takes order
 * 1, even though the attribute is declared first.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * represents the class XmlFirmUserConsents
 *
 * @xsd.element name="xmlFirmUserConsents" description="XmlFirmUserConsents"
 * namespace="http://draveno.com/m2"
 */
@RootElement(name="xmlFirmUserConsents", namespace="http://draveno.com/m2")
public class XmlFirmUserConsents implements Serializable {
    /**
     * Same -1L value as the other model classes here; changing it invalidates data serialized
     * earlier.
     */
    private static final long serialVersionUID = -1L;

    /**
     * the visit id
     */
    @Order(value=1)
    @Attribute
    public String visitId;

    /**
     * List of XmlFirmUserConsent
     */
    @Order(value=0)
    @Element
    public List<XmlFirmUserConsent> xmlFirmUserConsent;
}
