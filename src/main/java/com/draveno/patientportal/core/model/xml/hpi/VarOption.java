/*
 * One answer choice for a Var; its child Var elements hold questions nested under this option,
 * which closes the recursive question tree.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "varOption", namespace = "http://draveno.com/HPI")
public class VarOption implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Element()
    public List<Var> var;

    /**
     * An element, not an attribute, even though it holds a single string.
     */
    @Order(1)
    @Element()
    public String renderAs;

    /**
     * From the varoption subpackage, distinct from the Var and Complaint coding types with the
     * same simple name.
     */
    @Order(2)
    @Element()
    public com.draveno.patientportal.core.model.xml.hpi.varoption.DescriptiveCoding descriptiveCoding;

    @Order(3)
    @Attribute()
    public Boolean isDefault;

    @Order(4)
    @Attribute()
    public String label;

    @Order(5)
    @Attribute()
    public String value;

    @Order(6)
    @Attribute()
    public String excludeGender;

    @Order(7)
    @Attribute()
    public Integer id;

    @Order(8)
    @Attribute()
    public Boolean visible;

    /**
     * Boxed, so an option with no response attribute has null here rather than false.
     */
    @Order(9)
    @Attribute()
    public Boolean hpiResponseSelected;

    @Order(10)
    @Attribute()
    public Integer hpiResponsePkId;

    @Order(11)
    @Attribute()
    public Integer outcomeValue;

    @Order(12)
    @Attribute()
    public String snoMED;

}
