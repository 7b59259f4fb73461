/*
 * Holds the list of XmlHerbalSupplement entries plus one XmlOtherBlock, with the list ordered
 * first. Either field may be null because neither is initialized.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlHerbalSupplementsTaken", namespace = "http://draveno.com/m2")
public class XmlHerbalSupplementsTaken implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlHerbalSupplement> xmlHerbalSupplement;

    @Element
    @Order(1)
    public XmlOtherBlock xmlOtherBlock;
}
