/*
 * Same shape as XmlFirmUserConsentPatient: a single byte array element, xmlSignatureBlock, at
 * order 0, here under the m2 root element xmlFirmUserConsentProvider, and null until assigned.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Represents the class XmlFirmUserConsentProvider
 *
 * @xsd.element name="xmlFirmUserConsentProvider" description="XmlFirmUserConsentProvider"
 * namespace="http://draveno.com/m2"
 */
@RootElement(name="xmlFirmUserConsentProvider", namespace="http://draveno.com/m2")
public class XmlFirmUserConsentProvider implements Serializable {
    /**
     * Must stay at this value for existing serialized instances to remain readable.
     */
    private static final long serialVersionUID = -1L;

    /*
    Field of byte[]
     */
    @Order(value=0)
    @Element
    public byte[] xmlSignatureBlock;

}
