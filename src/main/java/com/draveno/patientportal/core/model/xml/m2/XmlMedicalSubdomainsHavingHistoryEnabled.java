/*
 * Same shape as the enabled-subdomains wrapper, a list of subdomain entries, but bound to a
 * distinct root element name so the two lists can be told apart.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlMedicalSubdomainsHavingHistoryEnabled", namespace = "http://draveno.com/m2")
public class XmlMedicalSubdomainsHavingHistoryEnabled implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlMedicalSubdomain> xmlMedicalSubdomain;
}
