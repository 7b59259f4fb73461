package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlChartNoteAmendments.
 * This wraps the XmlChartNoteAmendment and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlChartNoteAmendments")
public class XmlChartNoteAmendments implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Annotation order on a field has no effect; the list stays null until assigned.
     */
    @Element
    @SuppressWarnings("SelectableChildren")
    @Order(0)
    public List<XmlChartNoteAmendment> xmlChartNoteAmendment;
}
