/*
 * Wraps a list of XmlSummary entries so they can be carried as one Java-serializable object, with
 * the list marked as the element at order 0.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlvisitsummary;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.xmlvisitsummary.xmlsummaries.XmlSummary;

import java.io.Serializable;
import java.util.List;

/**
 * Class created to define the {@link XmlSummary} List needed.
 */
public class XmlSummaries implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlSummary> xmlSummary;
}
