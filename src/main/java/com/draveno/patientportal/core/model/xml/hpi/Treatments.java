/*
 * A wrapper element holding a list of treatment entries for a complaint, matching the medications
 * wrapper in shape.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "treatments", namespace = "http://draveno.com/HPI")
public class Treatments implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Element()
    public List<Treatment> treatment;

}
