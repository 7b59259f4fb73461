/*
 * Holds six attributes for one entry, from pkId at order 0 to markedForDeletion at order 5. Its
 * fields and order numbers match XmlVisitAdx one for one, so keeping the two alike means editing
 * both.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDdx", namespace = "http://draveno.com/m2")
public class XmlVisitDdx implements Serializable {

    private static final long serialVersionUID = -1L;
    @Order(1)
    @Attribute
    public Integer ddxId;
    @Order(5)
    @Attribute
    public Boolean markedForDeletion;
    @Order(0)
    @Attribute
    public Integer pkId;
    @Order(2)
    @Attribute
    public String title;
    @Order(3)
    @Attribute
    public Integer visualDxId;
    @Order(4)
    @Attribute
    public Integer visualDxModuleId;
}
