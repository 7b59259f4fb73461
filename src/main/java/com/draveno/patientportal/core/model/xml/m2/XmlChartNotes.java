package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlChartNotes.
 * This wraps the XmlChartNote and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlChartNotes")
public class XmlChartNotes implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Null until assigned, so callers should treat a missing list as no chart notes.
     */
    @Element
    @Order(0)
    @SuppressWarnings("SelectableChildren")
    public List<XmlChartNote> xmlChartNote;
}
