/*
 * Holds a list of InsuranceGroupType entries under the xmlInsuranceGroup field, so a parent can
 * carry a whole group list in one member.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlinsurances;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.InsuranceGroupType;

import java.io.Serializable;
import java.util.List;

public class XmlInsuranceGroups implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<InsuranceGroupType> xmlInsuranceGroup;

}
