/*
 * One summary entry: its text is the annotated value, while its type and count are annotated
 * attributes, ordered value first, then type, then count.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlvisitsummary.xmlsummaries;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.Value;

import java.io.Serializable;

public class XmlSummary implements Serializable {

    private static final long serialVersionUID = -1L;

    @Value
    @Order(0)
    public String value;

    @Attribute
    @Order(1)
    public String type;

    @Attribute
    @Order(2)
    public Integer summaryCount;

}
