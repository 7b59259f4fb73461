/*
 * One HPI question with its answers as child elements. Its attributes hold the variable, free
 * text, a duration split into days, weeks, months and years, the question id and a label.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlHpiQuestion", namespace = "http://draveno.com/m2")
public class XmlHpiQuestion implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlHpiAnswer> xmlHpiAnswer;

    @Attribute
    @Order(1)
    public String hpiVariable;

    @Attribute
    @Order(2)
    public String otherValue;

    /**
     * Each duration unit is its own nullable Integer. Nothing here adds them up or converts one
     * unit into another, so a value such as weeks 2 with days 3 stays as two fields.
     */
    @Attribute
    @Order(3)
    public Integer days;

    @Attribute
    @Order(4)
    public Integer weeks;

    @Attribute
    @Order(5)
    public Integer months;

    @Attribute
    @Order(6)
    public Integer years;

    @Attribute
    @Order(7)
    public Integer hpiQuestionId;

    @Attribute
    @Order(8)
    public String label;
}
