/*
 * Holds one associated-test link with four attributes, ranked pkId,
 * refVeVisitDiagnosisProecedurePkId, refProcedureAlias, then markedForDeletion.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDiagnosisAssociatedTest", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisAssociatedTest implements Serializable {

    private static final long serialVersionUID = -1L;
    @Order(3)
    @Attribute
    public Boolean markedForDeletion;
    /**
     * Primitive int, so unlike boxed fields it cannot be null and reads as 0 when never assigned,
     * which cannot be told apart from a real 0; the same holds for the reference id below.
     */
    @Order(0)
    @Attribute
    public int pkId;
    @Order(2)
    @Attribute
    public String refProcedureAlias;
    @Order(1)
    @Attribute
    public int refVeVisitDiagnosisProecedurePkId;
}
