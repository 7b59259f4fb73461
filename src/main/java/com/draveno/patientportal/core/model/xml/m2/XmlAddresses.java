package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlAddresses.
 * This wraps the XmlAddresses and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlAddresses")
public class XmlAddresses implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Left null unless assigned; an empty address set and an absent list are different states
     * here.
     */
    @SuppressWarnings("SelectableChildren")
    @Element
    @Order(0)
    public List<XmlAddress> xmlAddress;
}
