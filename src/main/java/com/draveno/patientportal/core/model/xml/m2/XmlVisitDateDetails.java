/*
 * Splits a date and time into separate parts. By @Order they rank year, month, day, hour, minute,
 * amPm, timeZone, although amPm is declared first. The Integer parts accept null or any value,
 * with no calendar check, so a month of 13 passes unchanged.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDateDetails", namespace = "http://draveno.com/m2")
public class XmlVisitDateDetails implements Serializable {

    private static final long serialVersionUID = -1L;
    @Order(5)
    @Attribute
    public String amPm;
    @Order(2)
    @Attribute
    public Integer day;
    @Order(3)
    @Attribute
    public Integer hour;
    @Order(4)
    @Attribute
    public Integer minute;
    @Order(1)
    @Attribute
    public Integer month;
    @Order(6)
    @Attribute
    public String timeZone;
    @Order(0)
    @Attribute
    public Integer year;
}
