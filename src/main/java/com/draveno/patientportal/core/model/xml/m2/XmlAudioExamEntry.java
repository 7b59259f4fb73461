package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlAudioExamEntries. 
 * This wraps the XmlAudioExamEntry and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlAudioExamEntry")
public class XmlAudioExamEntry implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * modality is free text; this class enforces no set of allowed values.
     */
    @Attribute
    @Order(0)
    public String modality;

    @Attribute
    @Order(1)
    public Integer pkId;

    /**
     * decibels and frequencyHz are separate nullable Integers; nothing here requires both to be
     * present together.
     */
    @Attribute
    @Order(2)
    public Integer decibels;

    @Attribute
    @Order(3)
    public Integer frequencyHz;
}
