/*
 * Carries one consent entry as four ordered @Attribute fields and nothing else.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlConsent", namespace = "http://draveno.com/m2")
public class XmlConsent implements Serializable {//NOSONAR
    @Attribute
    @Order(value = 0)
    public Integer pkId;

    @Attribute
    @Order(value = 1)
    public String title;

    @Attribute
    @Order(value = 2)
    public Date lastUpdated;

    /**
     * A Boolean wrapper, so null stays distinct from false when the flag was never set.
     */
    @Attribute
    @Order(value = 3)
    public Boolean isFirmConsent;

    private static final long serialVersionUID = -1L;
}
