/*
 * A single category entry inside a complaint, mapped to an XML element whose only content is a
 * title attribute.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "catagory", namespace = "http://draveno.com/HPI")
public class Catagory implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Attribute()
    public String title;

}
