/*
 * A wrapper element for a complaint's questions, holding a list of var entries, each of which may
 * nest further questions through its options.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "questions", namespace = "http://draveno.com/HPI")
public class Questions implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Element()
    public List<Var> var;

}
