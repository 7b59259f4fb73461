/*
 * Describes one allergy record. A list of XmlAllergyReaction children and an XmlOtherBlock element
 * come first at orders 0 and 1, followed by twelve @Attribute fields at orders 2 through 13. All
 * fields are public and boxed, so an unset value stays null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlAllergies. 
 * This wraps the XmlAllergy and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlAllergy")
public class XmlAllergy implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Each XmlAllergyReaction holds only a name and a pkId. The list is null, not empty, until
     * something assigns it.
     */
    @SuppressWarnings("SelectableChildren")
    @Element
    @Order(0)
    public List<XmlAllergyReaction> xmlAllergyReaction;

    @Element
    @Order(1)
    public XmlOtherBlock xmlOtherBlock;

    @Attribute
    @Order(2)
    public Integer pkId;

    @Attribute
    @Order(3)
    public String allergyStatus;

    @Attribute
    @Order(4)
    public String fdbAllergenDescription;

    @Attribute
    @Order(5)
    public Integer fdbAllergenId;

    @Attribute
    @Order(6)
    public String fdbAllergenType;

    /**
     * isDeletable and markedForDeletion are separate Booleans, so each can be true, false or null
     * independently of the other.
     */
    @Attribute
    @Order(7)
    public Boolean isDeletable;

    @Attribute
    @Order(8)
    public Boolean markedForDeletion;

    @Attribute
    @Order(9)
    public Date dateRecorded;

    @Attribute
    @Order(10)
    public Date dateModified;

    @Attribute
    @Order(11)
    public String severity;

    @Attribute
    @Order(12)
    public Date dateStarted;

    @Attribute
    @Order(13)
    public Date dateEnded;
}
