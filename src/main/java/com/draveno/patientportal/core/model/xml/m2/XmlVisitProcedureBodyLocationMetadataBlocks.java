/*
 * Lists the XmlVisitProcedureMetadata entries tied to a body location. It has the same shape as
 * XmlVisitProcedureMetadataBlocks and differs only in its root element name.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitProcedureBodyLocationMetadataBlocks", namespace = "http://draveno.com/m2")
public class XmlVisitProcedureBodyLocationMetadataBlocks implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlVisitProcedureMetadata> xmlVisitProcedureMetadata;
}
