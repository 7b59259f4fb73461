/*
 * Holds the referral target of a visit as attributes: record id, specialty id, specialty and
 * doctor name. These are the same leading fields as XmlVisitFax, without its recipients or
 * procedure data.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This POJO represents the xmlVisitReferral element of an M2 query result.
 */
@RootElement(name = "xmlVisitReferral", namespace = "http://draveno.com/m2")
public class XmlVisitReferral implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(value = 0)
    public Integer pkId;

    @Attribute
    @Order(value = 1)
    public int firmUserSpecialtyId;

    @Attribute
    @Order(value = 2)
    public String specialty;

	@Attribute
    @Order(value = 3)
    public String doctorName;

}
