/*
 * Groups XmlConsent entries in one ordered @Element list, which is null rather than empty until
 * assigned, so readers must check both cases.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlConsents", namespace = "http://draveno.com/m2")
public class XmlConsents implements Serializable {//NOSONAR

    @Element
    @Order(value = 0)
    public List<XmlConsent> xmlConsent;

    private static final long serialVersionUID = -1L;
}
