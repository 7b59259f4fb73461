/*
 * Carries only an exam-set pk id as a single ordered @Attribute.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlCopyForwardPreviousExam", namespace = "http://draveno.com/m2")
public class XmlCopyForwardPreviousExam implements Serializable {

    /**
     * A primitive int, so it defaults to 0 and can never be null, unlike the Integer ids
     * elsewhere.
     */
    @Attribute
    @Order(value = 0)
    public int visitExamSetPkId;

    private static final long serialVersionUID = -1L;
}
