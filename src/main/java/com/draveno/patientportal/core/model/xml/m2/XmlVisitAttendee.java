/*
 * Holds one attendee entry with three attributes; the @Order numbers rank pkId 0, firmUserId 1 and
 * displayAs 2, the reverse of declaration order.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitAttendee", namespace = "http://draveno.com/m2")
public class XmlVisitAttendee implements Serializable {

    private static final long serialVersionUID = -1L;
    @Order(2)
    @Attribute
    public String displayAs;
    @Order(1)
    @Attribute
    public Integer firmUserId;
    @Order(0)
    @Attribute
    public Integer pkId;
}
