/*
 * Wraps a list of medical domain entries under one root element; each entry holds one name string,
 * and nothing here checks the list's size or duplicates.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlMedicalDomainsEnabled", namespace = "http://draveno.com/m2")
public class XmlMedicalDomainsEnabled implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlMedicalDomain> xmlMedicalDomain;
}
