/*
 * Describes one exam recorded for a visit. Its bullets come first as a nested child element,
 * followed by attributes for the exam set id and title, a run of Boolean review and decision
 * flags, free-text note fields, a findings string and a deletion flag. The bullets go on to nest
 * questions, and the questions nest option values.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitExam", namespace = "http://draveno.com/m2")
public class XmlVisitExam implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public XmlVisitExamBullets xmlVisitExamBullets;

    @Attribute
    @Order(1)
    public Integer pkId;

    @Attribute
    @Order(2)
    public Integer examSetId;

    @Attribute
    @Order(3)
    public String examSetTitle;

    /**
     * Each Boolean flag in this class is boxed, so each can be null as well as true or false.
     * Callers must allow for null before unboxing.
     */
    @Attribute
    @Order(4)
    public Boolean reviewLabs;

    @Attribute
    @Order(5)
    public Boolean reviewRadiology;

    @Attribute
    @Order(6)
    public Boolean reviewDiagnostics;

    @Attribute
    @Order(7)
    public Boolean discussedWithPhysician;

    @Attribute
    @Order(8)
    public Boolean directVisiualization;

    @Attribute
    @Order(9)
    public Boolean decisionToObtainOldRecords;

    @Attribute
    @Order(10)
    public Boolean reviewOldRecords;

    @Attribute
    @Order(11)
    public String additionalExamNotes;

    @Attribute
    @Order(12)
    public String overrideExamNotes;

    /**
     * Nothing in this class derives this string from xmlVisitExamBullets or keeps the two in step,
     * so code that changes one has to handle the other itself.
     */
    @Attribute
    @Order(13)
    public String examFindingsAsString;

    @Attribute
    @Order(14)
    public Boolean markedForDeletion;
}
