/*
 * Wraps a single XmlFirmUser; Patient, Staff, PrimaryBiller and PrimaryProvider have this exact
 * shape, so only the wrapper's class name tells the roles apart.
 */
package com.draveno.patientportal.core.model.xml.m2.xmloviop;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.XmlFirmUser;

import java.io.Serializable;

public class TakenBy implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlFirmUser xmlFirmUser;

}
