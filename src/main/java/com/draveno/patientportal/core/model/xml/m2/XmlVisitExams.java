/*
 * Models an xmlVisitExams element: two lists of child elements, exam entries and copy-forward
 * previous exams, followed by attributes for the record id, a set of review flags and the findings
 * as one string.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitExams", namespace = "http://draveno.com/m2")
public class XmlVisitExams implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlVisitExam> xmlVisitExam;
    @Element
    @Order(value = 1)
    public List<XmlCopyForwardPreviousExam> xmlCopyForwardPreviousExam;
    @Attribute
    @Order(value = 2)
    public Integer pkId;
    /**
     * The review flags are Boolean, not boolean, so each starts as null on a new instance. Check
     * for null before unboxing or testing them.
     */
    @Attribute
    @Order(value = 3)
    public Boolean reviewLabs;
    @Attribute
    @Order(value = 4)
    public Boolean reviewRadiology;
    @Attribute
    @Order(value = 5)
    public Boolean reviewDiagnostics;
    @Attribute
    @Order(value = 6)
    public Boolean discussedWithPhysician;
    @Attribute
    @Order(value = 7)
    public Boolean directVisiualization;
    @Attribute
    @Order(value = 8)
    public Boolean decisionToObtainOldRecords;
    @Attribute
    @Order(value = 9)
    public Boolean reviewOldRecords;
    @Attribute
    @Order(value = 10)
    public String examFindingsAsString;
}
