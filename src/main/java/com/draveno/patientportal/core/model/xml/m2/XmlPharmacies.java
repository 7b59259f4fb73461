/*
 * Wraps a list of XmlPharmacy entries in one element field, so a set of pharmacies can be handled
 * under a single root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlPharmacies", namespace = "http://draveno.com/m2")
public class XmlPharmacies implements Serializable {

    @Order(0)
    @Element
    public List<XmlPharmacy> xmlPharmacy;

    private static final long serialVersionUID = -1L;
}
