/*
 * One coded entry carried entirely in attributes: a code system, the code value and name, and a
 * visibility flag that stays null when absent.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "descriptiveCodingItem", namespace = "http://draveno.com/HPI")
public class DescriptiveCodingItem implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Attribute()
    public String codeSystem;

    @Order(1)
    @Attribute()
    public String codeValue;

    @Order(2)
    @Attribute()
    public String codeName;

    @Order(3)
    @Attribute()
    public Boolean visible;

}
