/*
 * Wraps a list of XmlChiefComplaint with follow-up complaint and possible follow-up blocks, as
 * three ordered @Element fields of a Serializable holder. The list is null until assigned, and no
 * attributes are declared.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlChiefComplaints", namespace = "http://draveno.com/m2")
public class XmlChiefComplaints implements Serializable {//NOSONAR

    @Element
    @Order(value = 0)
    public List<XmlChiefComplaint> xmlChiefComplaint;


    @Element
    @Order(value = 1)
    public XmlFollowUpComplaints xmlFollowUpComplaints;

    @Element
    @Order(value = 2)
    public XmlPossibleFollowUps xmlPossibleFollowUps;

    private static final long serialVersionUID = -1L;
}
