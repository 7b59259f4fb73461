/*
 * Represents one procedure of a visit: two child elements, the procedure's metadata blocks and
 * body location picker responses, followed by attributes for ids, alias, note, name, plan date and
 * status flags.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlVisitProcedure", namespace = "http://draveno.com/m2")
public class XmlVisitProcedure implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public XmlVisitProcedureMetadataBlocks xmlVisitProcedureMetadataBlocks;
    @Element
    @Order(value = 1)
    public XmlVisitBodyLocationPickerResponses xmlVisitBodyLocationPickerResponses;

    /**
     * The elements take Order 0 and 1 and the attributes start at 2, matching the element-first
     * layout used by the other classes in this package.
     */
    @Attribute
    @Order(value = 2)
    public Integer pkId;
    @Attribute
    @Order(value = 3)
    public Integer procedureId;
    @Attribute
    @Order(value = 4)
    public String procedureAlias;
    @Attribute
    @Order(value = 5)
    public String procedureNote;
    @Attribute
    @Order(value = 6)
    public String procedureName;
    @Attribute
    @Order(value = 7)
    public Boolean markedForDeletion;
    @Attribute
    @Order(value = 8)
    public Boolean previousPlan;
    @Attribute
    @Order(value = 9)
    public Boolean hasBiopsyLogResults;
    @Attribute
    @Order(value = 10)
    public Boolean hasAssignedTestResults;
    @Attribute
    @Order(value = 11)
    public Boolean hasLabOrderSent;
    @Attribute
    @Order(value = 12)
    public Boolean hasHiddenMetadata;
    /**
     * planDate is a java.util.Date, which is mutable. If one holder changes a shared instance,
     * every reference to it sees the change.
     */
    @Attribute
    @Order(value = 13)
    public Date planDate;
    @Attribute
    @Order(value = 14)
    public Boolean orderOnly;
    @Attribute
    @Order(value = 15)
    public Boolean hasProcedurePDF;
}
