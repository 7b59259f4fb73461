/*
 * Bundles a list of XmlGISurgery entries with one XmlOtherBlock under the xmlGISurgeries root
 * element in the m2 namespace, and the Order indexes put the list first.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlGISurgeries", namespace = "http://draveno.com/m2")
public class XmlGISurgeries implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlGISurgery> xmlGISurgery;

    @Element
    @Order(1)
    public XmlOtherBlock xmlOtherBlock;
}
