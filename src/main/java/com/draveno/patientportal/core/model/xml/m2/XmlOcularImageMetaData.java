/*
 * Describes one set of ocular images: when they were taken, the device string and how many there
 * are.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlOcularImageMetaData", namespace = "http://draveno.com/m2")
public class XmlOcularImageMetaData implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public Date dateTaken;
    @Attribute
    @Order(1)
    public String ocularEquipmentDevice;
    /**
     * numberOfImages is a primitive int, unlike the wrapper fields elsewhere, so it can never be
     * null and holds 0 until assigned.
     */
    @Attribute
    @Order(2)
    public int numberOfImages;
}
