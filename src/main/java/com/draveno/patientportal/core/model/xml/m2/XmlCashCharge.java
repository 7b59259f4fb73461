package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling CashCharges.
 * This wraps the cashCharge and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlCashCharge")
public class XmlCashCharge implements Serializable {
    private static final long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public String procedureName;

    @Attribute
    @Order(1)
    public String diagnosisName;

    /**
     * Double holds binary fractions, so an amount like 0.10 is stored only approximately and sums
     * can drift slightly.
     */
    @Attribute
    @Order(2)
    public Double cashCharge;

    /**
     * icd9Code and icd10Code are separate fields; either may be null.
     */
    @Attribute
    @Order(3)
    public String icd9Code;

    @Attribute
    @Order(4)
    public String procedureAlias;

    @Attribute
    @Order(5)
    public String procedureShortAlias;

    @Attribute
    @Order(6)
    public String icd10Code;
}
