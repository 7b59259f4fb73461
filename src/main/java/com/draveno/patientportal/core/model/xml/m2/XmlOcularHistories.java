/*
 * Same layout as the family and surgical wrappers: a list of ocular history entries at Order 0,
 * then one other block at Order 1.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOcularHistories", namespace = "http://draveno.com/m2")
public class XmlOcularHistories implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlOcularHistory> xmlOcularHistory;
    @Element
    @Order(1)
    public XmlOtherBlock xmlOtherBlock;
}
