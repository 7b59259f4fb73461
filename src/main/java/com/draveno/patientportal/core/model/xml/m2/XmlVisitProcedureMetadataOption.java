/*
 * Describes one chosen option of a procedure metadata variable as attributes: its row id, option
 * value, option definition id and any text-area content.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitProcedureMetadataOption", namespace = "http://draveno.com/m2")
public class XmlVisitProcedureMetadataOption implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(value = 0)
    public Integer pkId;
    @Attribute
    @Order(value = 1)
    public String optionValue;
    @Attribute
    @Order(value = 2)
    public Integer procedureMetadataOptionId;
    @Attribute
    @Order(value = 3)
    public String textAreaValue;
}
