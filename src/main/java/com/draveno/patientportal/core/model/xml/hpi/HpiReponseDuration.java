/*
 * A duration given as separate years, months, days and weeks attributes, all kept as strings, so
 * any parsing or arithmetic happens in the code that reads them.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "hpiReponseDuration", namespace = "http://draveno.com/HPI")
public class HpiReponseDuration implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Attribute()
    public String years;

    @Order(1)
    @Attribute()
    public String months;

    @Order(2)
    @Attribute()
    public String days;

    @Order(3)
    @Attribute()
    public String weeks;

}
