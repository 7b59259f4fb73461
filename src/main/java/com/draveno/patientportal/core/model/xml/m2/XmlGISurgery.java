/*
 * One surgery entry held as three attributes: a name, a nullable Integer key and free additional
 * data. It is written as the xmlGISurgery element that XmlGISurgeries lists.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlGISurgery", namespace = "http://draveno.com/m2")
public class XmlGISurgery implements Serializable {
    static final private long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public String name;

    @Attribute
    @Order(1)
    public Integer pkId;

    @Attribute
    @Order(2)
    public String additionalData;
}
