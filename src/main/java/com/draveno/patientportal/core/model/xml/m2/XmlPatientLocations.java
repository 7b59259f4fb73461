/*
 * Wraps a list of XmlPatientLocation entries in one element field; nothing here controls how many
 * entries have selected set.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlPatientLocations", namespace = "http://draveno.com/m2")
public class XmlPatientLocations implements Serializable {

    @Order(0)
    @Element
    public List<XmlPatientLocation> xmlPatientLocation;

    private static final long serialVersionUID = -1L;
}
