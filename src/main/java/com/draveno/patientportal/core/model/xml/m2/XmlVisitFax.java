/*
 * Holds the fax target of a visit: previously used recipients as a child element, then the
 * specialty, doctor and procedure data as attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This POJO represents the xmlVisitFax element of an M2 query result.
 */
@RootElement(name = "xmlVisitFax", namespace = "http://draveno.com/m2")
public class XmlVisitFax implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public XmlPreviousRecipients xmlPreviousRecipients;

    @Attribute
    @Order(value = 1)
    public Integer pkId;

    /**
     * Unlike the Integer ids, this is a primitive int, so it never holds null and reads 0 on a new
     * instance with nothing assigned.
     */
    @Attribute
    @Order(value = 2)
    public int firmUserSpecialtyId;

    @Attribute
    @Order(value = 3)
    public String specialty;

	@Attribute
    @Order(value = 4)
    public String doctorName;

	@Attribute
    @Order(value = 5)
    public Integer visitDiagnosisProcedureId;

	@Attribute
    @Order(value = 6)
    public String procedureAlias;
}
