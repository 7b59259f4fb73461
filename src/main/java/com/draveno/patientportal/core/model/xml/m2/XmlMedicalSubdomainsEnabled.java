/*
 * Wraps a list of subdomain entries under its own root element; the having-history wrapper reuses
 * the same entry type and differs only in root name.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlMedicalSubdomainsEnabled", namespace = "http://draveno.com/m2")
public class XmlMedicalSubdomainsEnabled implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlMedicalSubdomain> xmlMedicalSubdomain;
}
