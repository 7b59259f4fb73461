/*
 * Holds one XmlFirmUser as a child element; it is built the same way as Patient in this package,
 * and its field is null until assigned.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlschedule;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.XmlFirmUser;

import java.io.Serializable;

public class Staff implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlFirmUser xmlFirmUser;

}
