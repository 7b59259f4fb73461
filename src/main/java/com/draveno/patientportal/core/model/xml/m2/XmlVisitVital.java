/*
 * Records one set of vital signs from a visit as attributes: blood pressure and position, height,
 * weight, pulse, respiration and temperature, each measure's unit as text, plus timestamps and who
 * created, modified and took them.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlVisitVital", namespace = "http://draveno.com/m2")
public class XmlVisitVital implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(value = 0)
    public Integer pkId;
    @Attribute
    @Order(value = 1)
    public Integer bpDiastolic;
    @Attribute
    @Order(value = 2)
    public String bpPosition;
    @Attribute
    @Order(value = 3)
    public Integer bpSystolic;
    @Attribute
    @Order(value = 4)
    public Date dateCreated;
    @Attribute
    @Order(value = 5)
    public Date dateModified;
    @Attribute
    @Order(value = 6)
    public Date dateTime;
    /**
     * Height, weight and temperature are Floats with no fixed unit, so the number alone is
     * ambiguous. Read each one with its unitsHeight, unitsWeight or unitsTemperature string.
     */
    @Attribute
    @Order(value = 7)
    public Float height;
    @Attribute
    @Order(value = 8)
    public Float weight;
    @Attribute
    @Order(value = 9)
    public Integer pulse;
    @Attribute
    @Order(value = 10)
    public Integer respiration;
    @Attribute
    @Order(value = 11)
    public Float temperature;
    @Attribute
    @Order(value = 12)
    public String unitsHeight;
    @Attribute
    @Order(value = 13)
    public String unitsTemperature;
    @Attribute
    @Order(value = 14)
    public String unitsWeight;
    @Attribute
    @Order(value = 15)
    public String createdBy;
    @Attribute
    @Order(value = 16)
    public String modifiedBy;
    @Attribute
    @Order(value = 17)
    public String takenBy;
}
