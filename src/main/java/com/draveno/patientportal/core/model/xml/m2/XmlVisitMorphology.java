/*
 * Describes one morphology entry of a visit using attributes only: its ids, the morphology text,
 * custom save, alias and visibility flags, and a deletion mark.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitMorphology", namespace = "http://draveno.com/m2")
public class XmlVisitMorphology implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(value = 0)
    public Integer pkId;
    @Attribute
    @Order(value = 1)
    public String morphology;
    @Attribute
    @Order(value = 2)
    public Integer morphologyId;
    @Attribute
    @Order(value = 3)
    public Boolean customMorphologySave;
    /**
     * These Boolean flags are nullable wrappers that start as null on a new instance, so test them
     * with Boolean.TRUE.equals rather than unboxing.
     */
    @Attribute
    @Order(value = 4)
    public Boolean customMorphologyPostivieIndication;
    @Attribute
    @Order(value = 5)
    public String customMorphologyAlias;
    @Attribute
    @Order(value = 6)
    public Boolean markedForDeletion;
    @Attribute
    @Order(value = 7)
    public Boolean hideCustomMorphology;
    @Attribute
    @Order(value = 8)
    public Integer updateDxInVisitMorphologyId;
}
