package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlBiopsyLogEntries.
 * This wraps the XmlBiopsyLogEntries and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlBiopsyLogEntries")
public class XmlBiopsyLogEntries implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Null until assigned, so an entries wrapper may carry no list at all; check before iterating.
     */
    @SuppressWarnings("SelectableChildren")
    @Element
    @Order(0)
    public List<XmlBiopsyLogEntry> xmlBiopsyLogEntry;
}
