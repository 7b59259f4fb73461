/*
 * Holds one call button as three attribute fields, pkId, title and status, in that order;
 * XmlPatientCallButtons carries a list of these.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPatientCallButton", namespace = "http://draveno.com/m2")
public class XmlPatientCallButton  implements Serializable {

    @Order(0)
    @Attribute
    public Integer pkId;

    @Order(1)
    @Attribute
    public String title;

    /**
     * Status is a plain String, and this class does not check its value.
     */
    @Order(2)
    @Attribute
    public String status;

    private static final long serialVersionUID = -1L;
}
