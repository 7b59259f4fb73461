/*
 * Collects a procedure's XmlVisitProcedureMetadata entries in one list. XmlVisitProcedure holds an
 * instance of this class as its first child element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitProcedureMetadataBlocks", namespace = "http://draveno.com/m2")
public class XmlVisitProcedureMetadataBlocks implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlVisitProcedureMetadata> xmlVisitProcedureMetadata;
}
