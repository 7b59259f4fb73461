/*
 * Lists orthopedic history entries at Order 0 and one other block at Order 1, the same wrapper
 * layout used for the ocular histories.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOrthopedicHistories", namespace = "http://draveno.com/m2")
public class XmlOrthopedicHistories implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlOrthopedicHistory> xmlOrthopedicHistory;
    @Element
    @Order(1)
    public XmlOtherBlock xmlOtherBlock;
}
