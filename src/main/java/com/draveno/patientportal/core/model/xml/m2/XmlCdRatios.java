package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling CdRatios.
 * This wraps the cdRatios and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlCdRatios")
public class XmlCdRatios implements Serializable {
    /**
     * Fixed at -1 like every class here, so Java serialization accepts added fields without a
     * version mismatch.
     */
    private static final long serialVersionUID = -1;

    /**
     * Four independent Float values; each keeps about seven significant digits and may be null
     * when unset.
     */
    @Attribute
    @Order(0)
    public Float cdRatioOD;

    @Attribute
    @Order(1)
    public Float cdRatioOS;

    @Attribute
    @Order(2)
    public Float xCdRatioOD;

    @Attribute
    @Order(3)
    public Float xCdRatioOS;
}
