/*
 * Root of the HPI document: a list of complaint elements, each holding the questions, medications
 * and treatments for that complaint.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "hpi", namespace = "http://draveno.com/HPI")
public class Hpi implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Element()
    public List<Complaint> complaint;

}
