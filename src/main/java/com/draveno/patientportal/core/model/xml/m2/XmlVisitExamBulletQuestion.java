/*
 * Holds one question under an exam bullet. Its option values are nested as a child element at
 * order 0, followed by attributes for a numeric rangeValue, the question text and id, a free-text
 * otherValue and a questionType string.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitExamBulletQuestion", namespace = "http://draveno.com/m2")
public class XmlVisitExamBulletQuestion implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public XmlVisitExamBulletQuestionValues xmlVisitExamBulletQuestionValues;

    @Attribute
    @Order(1)
    public Integer pkId;

    /**
     * A boxed Double, so fractional answers are kept and the field can be null when no range
     * answer is set.
     */
    @Attribute
    @Order(2)
    public Double rangeValue;

    @Attribute
    @Order(3)
    public String question;

    @Attribute
    @Order(4)
    public Integer examBulletQuestionId;

    @Attribute
    @Order(5)
    public String otherValue;

    @Attribute
    @Order(6)
    public String questionType;
}
