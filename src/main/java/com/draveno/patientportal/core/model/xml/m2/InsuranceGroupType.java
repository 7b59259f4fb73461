package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling InsuranceGroupTypes. 
 * This wraps the InsuranceGroupType and it's annotations.
 **/
public class InsuranceGroupType implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public BigInteger pmsGroupId;

    @Element
    @Order(1)
    public String groupName;

    @Element
    @Order(2)
    public String payerScenario;

    @Element
    @Order(3)
    public String description;

    @Element
    @Order(4)
    public List<XmlInsurance> xmlInsurance;
}
