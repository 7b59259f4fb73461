/*
 * Wraps ocular surgical history entries in a list at Order 0 and adds one other block at Order 1,
 * matching the ocular history and family history wrappers.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOcularSurgicalHistories", namespace = "http://draveno.com/m2")
public class XmlOcularSurgicalHistories implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlOcularSurgicalHistory> xmlOcularSurgicalHistory;
    @Element
    @Order(1)
    public XmlOtherBlock xmlOtherBlock;
}
