/*
 * Groups pediatric history entries as a list of XmlPediatricHistory plus an XmlOtherBlock. Unlike
 * the past-condition groups, it does not extend XmlPatientInfoBase and has no review fields.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlPediatricHistories", namespace = "http://draveno.com/m2")
public class XmlPediatricHistories implements Serializable {

    @Order(0)
    @Element
    public List<XmlPediatricHistory> xmlPediatricHistory;

    @Order(1)
    @Element
    public XmlOtherBlock xmlOtherBlock;

    private static final long serialVersionUID = -1L;
}
