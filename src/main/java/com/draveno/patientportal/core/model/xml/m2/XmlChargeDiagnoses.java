package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlChargeDiagnoses. 
 * This wraps the XmlChargeDiagnosis and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlChargeDiagnoses")
public class XmlChargeDiagnoses implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * The list stays null until assigned, so a charge may carry this wrapper with no diagnoses
     * inside.
     */
    @Element
    @Order(0)
    @SuppressWarnings("SelectableChildren")
    public List<XmlChargeDiagnosis> xmlChargeDiagnosis;
}
