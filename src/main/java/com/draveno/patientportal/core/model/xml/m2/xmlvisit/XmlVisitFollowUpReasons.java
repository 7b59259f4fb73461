/*
 * Holds follow-up reasons as a plain list of strings under xmlVisitFollowUpReason, with no code
 * lookup or validation of the text.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlvisit;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;

import java.io.Serializable;
import java.util.List;

public class XmlVisitFollowUpReasons implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<String> xmlVisitFollowUpReason;

}
