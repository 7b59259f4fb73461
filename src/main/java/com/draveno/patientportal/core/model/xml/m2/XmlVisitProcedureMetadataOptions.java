/*
 * Wraps the list of XmlVisitProcedureMetadataOption entries. XmlVisitProcedureMetadata holds it as
 * the single nested element before its attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitProcedureMetadataOptions", namespace = "http://draveno.com/m2")
public class XmlVisitProcedureMetadataOptions implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlVisitProcedureMetadataOption> xmlVisitProcedureMetadataOption;
}
