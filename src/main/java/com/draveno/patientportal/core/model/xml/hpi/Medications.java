/*
 * A wrapper element for a complaint's medications, holding a repeatable list of medication
 * entries.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "medications", namespace = "http://draveno.com/HPI")
public class Medications implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Element()
    public List<Medication> medication;

}
