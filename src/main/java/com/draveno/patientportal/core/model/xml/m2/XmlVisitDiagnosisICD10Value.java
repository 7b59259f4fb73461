/*
 * Holds one ICD-10 entry as four attributes: its pkId, an icd10RuleId, an icd10ValueId and a
 * markedForDeletion flag. All four are boxed, so any of them can be null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDiagnosisICD10Value", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisICD10Value implements Serializable {

    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public Integer pkId;

    @Attribute
    @Order(1)
    public Integer icd10RuleId;

    @Attribute
    @Order(2)
    public Integer icd10ValueId;

    @Attribute
    @Order(3)
    public Boolean markedForDeletion;
}
