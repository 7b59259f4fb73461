/*
 * Groups four single child elements under one xmlGlassesAndContacts element in a fixed order:
 * contacts, glasses, RGP contacts and last keratometries. Each field holds one object, not a list,
 * and any of them may be null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlGlassesAndContacts", namespace = "http://draveno.com/m2")
public class XmlGlassesAndContacts implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlContacts xmlContacts;

    @Element
    @Order(1)
    public XmlGlasses xmlGlasses;

    @Element
    @Order(2)
    public XmlRgpContacts xmlRgpContacts;

    @Element
    @Order(3)
    public XmlLastOvKeratometries xmlLastOvKeratometries;
}
