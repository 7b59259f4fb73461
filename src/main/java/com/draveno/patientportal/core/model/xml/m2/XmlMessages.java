/*
 * Groups any number of message records under one root element; each entry carries its own
 * recipients wrapper, so recipients sit two lists deep.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlMessages", namespace = "http://draveno.com/m2")
public class XmlMessages implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlMessage> xmlMessage;
}
