/*
 * Wraps a list of XmlFileAttachment under the m2 root element xmlFileAttachments. The list is the
 * only element, at order 0, and it is null until assigned.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 *represents the class XmlFileAttachments.
 * @xsd.element name="xmlFileAttachments" description="XmlFileAttachments" namespace="http://draveno.com/m2"
 */
@RootElement(name="xmlFileAttachments", namespace="http://draveno.com/m2")
public class XmlFileAttachments implements Serializable {
    /**
     * Pinned so that recompiling the class does not change its Java serialization identity.
     */
    private static final long serialVersionUID = -1L;

    /**
     * List of XmlFileAttachment
     */
    @Order(value=0)
    @Element
    public List<XmlFileAttachment> xmlFileAttachment;
}
