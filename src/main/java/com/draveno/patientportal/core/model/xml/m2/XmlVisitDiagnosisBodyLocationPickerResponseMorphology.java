/*
 * Describes one morphology attached to a diagnosis body-location picker entry, using attributes
 * only: ids, the morphology text, the custom-morphology settings and alias, a smart description
 * and a deletion flag.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDiagnosisBodyLocationPickerResponseMorphology", namespace
        = "http://draveno.com/m2")
public class XmlVisitDiagnosisBodyLocationPickerResponseMorphology implements Serializable {

    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public Integer pkId;

    @Attribute
    @Order(1)
    public String morphology;

    @Attribute
    @Order(2)
    public Integer morphologyId;

    /**
     * The three Boolean fields are boxed, so each can be null as well as true or false, and
     * callers must allow for that before unboxing.
     */
    @Attribute
    @Order(3)
    public Boolean customMorphologySave;

    @Attribute
    @Order(4)
    public Boolean customMorphologyPostivieIndication;

    @Attribute
    @Order(5)
    public String customMorphologyAlias;

    @Attribute
    @Order(6)
    public String bodyLocationSmartDescription;

    @Attribute
    @Order(7)
    public Boolean markedForDeletion;
}
