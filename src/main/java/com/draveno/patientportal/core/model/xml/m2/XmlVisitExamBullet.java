/*
 * Represents one bullet of a visit exam. Its questions come first as a nested child element,
 * followed by attributes for pkId, the exam element text and examBulletId.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitExamBullet", namespace = "http://draveno.com/m2")
public class XmlVisitExamBullet implements Serializable {

    private static final long serialVersionUID = -1L;

    /**
     * Holds the XmlVisitExamBulletQuestions container rather than a bare list, which adds one more
     * level of element nesting between the bullet and its questions.
     */
    @Element
    @Order(0)
    public XmlVisitExamBulletQuestions xmlVisitExamBulletQuestions;

    @Attribute
    @Order(1)
    public Integer pkId;

    @Attribute
    @Order(2)
    public String examElement;

    @Attribute
    @Order(3)
    public Integer examBulletId;
}
