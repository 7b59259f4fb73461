/*
 * Holds one procedure metadata variable: its selected options as a nested
 * XmlVisitProcedureMetadataOptions element, then the id, name, type and a free-text otherValue as
 * attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitProcedureMetadata", namespace = "http://draveno.com/m2")
public class XmlVisitProcedureMetadata implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public XmlVisitProcedureMetadataOptions xmlVisitProcedureMetadataOptions;

    @Attribute
    @Order(value = 1)
    public Integer pkId;
    @Attribute
    @Order(value = 2)
    public String variableName;
    /**
     * variableType is a plain String, so this class enforces no set of allowed types.
     */
    @Attribute
    @Order(value = 3)
    public String variableType;
    @Attribute
    @Order(value = 4)
    public Integer procedureMetadataId;
    @Attribute
    @Order(value = 5)
    public String otherValue;
}
