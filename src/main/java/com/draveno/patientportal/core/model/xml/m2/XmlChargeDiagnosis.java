package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlChargeDiagnosis. 
 * This wraps the XmlChargeDiagnosis and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlChargeDiagnosis")
public class XmlChargeDiagnosis implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * icd10Desc pairs with icd10Code; there is no matching description field for icd9Code. All
     * three may be null.
     */
    @Attribute
    @Order(0)
    public String icd9Code;

    @Attribute
    @Order(1)
    public String icd10Code;

    @Attribute
    @Order(2)
    public String icd10Desc;
}
