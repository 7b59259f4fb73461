/*
 * One answer inside an HPI question, made of two nullable Integer option ids and a String value,
 * all attributes. XmlHpiQuestion holds a list of these answers.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlHpiAnswer", namespace = "http://draveno.com/m2")
public class XmlHpiAnswer implements Serializable {
    static final private long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public Integer hpiOptionValuePkId;

    @Attribute
    @Order(1)
    public Integer hpiResponseOptionValuePkId;

    @Attribute
    @Order(2)
    public String value;
}
