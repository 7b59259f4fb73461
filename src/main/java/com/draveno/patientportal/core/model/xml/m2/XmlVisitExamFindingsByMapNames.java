/*
 * Groups the xmlVisitExamByMapName children into one list, each entry pairing a map name with a
 * finding. The list is this element's only mapped content.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitExamFindingsByMapNames", namespace = "http://draveno.com/m2")
public class XmlVisitExamFindingsByMapNames implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlVisitExamByMapName> xmlVisitExamByMapName;
}
