/*
 * Carries a single XmlFirmUser child element at order 0, with the same layout as PrimaryBiller and
 * the schedule-package holders and differing only in class name.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlvisit;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.XmlFirmUser;

import java.io.Serializable;

public class PrimaryProvider implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlFirmUser xmlFirmUser;

}
