/*
 * Carries one map name and finding pair as two string attributes. XmlVisitExamFindingsByMapNames
 * collects these entries in its list field.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitExamByMapName", namespace = "http://draveno.com/m2")
public class XmlVisitExamByMapName implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(value = 0)
    public String map;
    @Attribute
    @Order(value = 1)
    public String finding;
}
