/*
 * Holds one selectable value for an exam bullet question as three attributes: pkId, the option
 * text and examBulletQuestionValueId. All three are boxed, so any of them can be null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitExamBulletQuestionValue", namespace = "http://draveno.com/m2")
public class XmlVisitExamBulletQuestionValue implements Serializable {

    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public Integer pkId;

    @Attribute
    @Order(1)
    public String optionValue;

    @Attribute
    @Order(2)
    public Integer examBulletQuestionValueId;
}
