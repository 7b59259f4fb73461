/*
 * Holds one patient procedure as ten attribute fields: ids for the record, procedure, site and
 * reason, text fields for type, name, detail, provider and LOINC number, and the procedure date.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlPatientProcedure", namespace = "http://draveno.com/m2")
public class XmlPatientProcedure implements Serializable {

    @Order(0)
    @Attribute
    public Integer pkId;

    /**
     * procedureId, procedureSiteId and reasonId are bare Integer ids; this class holds only the
     * numbers, not the records they point to.
     */
    @Order(1)
    @Attribute
    public Integer procedureId;

    @Order(2)
    @Attribute
    public String type;

    @Order(3)
    @Attribute
    public String procedureName;

    @Order(4)
    @Attribute
    public String procedureDetail;

    @Order(5)
    @Attribute
    public Integer procedureSiteId;

    @Order(6)
    @Attribute
    public String providedBy;

    @Order(7)
    @Attribute
    public Integer reasonId;

    @Order(8)
    @Attribute
    public String loincNum;

    @Order(9)
    @Attribute
    public Date procedureDate;

    private static final long serialVersionUID = -1L;
}
