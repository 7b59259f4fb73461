/*
 * Groups attendees as two independent lists: XmlVisitAttendee entries at order 0 and XmlFirmUser
 * entries at order 1. Nothing here pairs an attendee's firmUserId with an entry in the other list.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitAttendees", namespace = "http://draveno.com/m2")
public class XmlVisitAttendees implements Serializable {

    private static final long serialVersionUID = -1L;
    @Element
    @Order(1)
    public List<XmlFirmUser> xmlFirmUser;
    @Element
    @Order(0)
    public List<XmlVisitAttendee> xmlVisitAttendee;
}
