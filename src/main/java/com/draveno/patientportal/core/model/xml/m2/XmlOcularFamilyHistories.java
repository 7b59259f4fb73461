/*
 * Lists ocular family history entries at Order 0, followed at Order 1 by one other block that
 * holds a single string value beside the structured entries.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOcularFamilyHistories", namespace = "http://draveno.com/m2")
public class XmlOcularFamilyHistories implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlOcularFamilyHistory> xmlOcularFamilyHistory;
    @Element
    @Order(1)
    public XmlOtherBlock xmlOtherBlock;
}
