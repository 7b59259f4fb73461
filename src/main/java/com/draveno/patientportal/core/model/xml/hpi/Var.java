/*
 * One question node in the HPI tree: its options are child elements, and each option can hold
 * further Var children, so questions and options nest recursively to whatever depth the document
 * gives. Attributes describe labels, type, level, flags for none, other and all answers, the
 * stored response state and range settings. Elements take orders 0 and 1, attributes 2 to 29.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "var", namespace = "http://draveno.com/HPI")
public class Var implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Element()
    public List<VarOption> varOption;

    /**
     * Uses the DescriptiveCoding type from the var subpackage, separate from the same-named
     * classes elsewhere in this package tree.
     */
    @Order(1)
    @Element()
    public com.draveno.patientportal.core.model.xml.hpi.var.DescriptiveCoding descriptiveCoding;

    @Order(2)
    @Attribute()
    public Boolean allowNone;

    @Order(3)
    @Attribute()
    public Boolean allowOther;

    @Order(4)
    @Attribute()
    public Boolean allowAll;

    @Order(5)
    @Attribute()
    public String label;

    @Order(6)
    @Attribute()
    public String tabLabel;

    @Order(7)
    @Attribute()
    public String name;

    @Order(8)
    @Attribute()
    public String type;

    @Order(9)
    @Attribute()
    public Integer questionLevel;

    @Order(10)
    @Attribute()
    public String hpiComponent;

    @Order(11)
    @Attribute()
    public String excludeGender;

    @Order(12)
    @Attribute()
    public Integer id;

    @Order(13)
    @Attribute()
    public Boolean visible;

    @Order(14)
    @Attribute()
    public Boolean required;

    @Order(15)
    @Attribute()
    public Boolean indicatesChronicCondition;

    @Order(16)
    @Attribute()
    public String hpiComponentDescription;

    @Order(17)
    @Attribute()
    public Boolean hpiResponseNoneSelected;

    @Order(18)
    @Attribute()
    public Boolean hpiResponseOtherSelected;

    @Order(19)
    @Attribute()
    public String hpiResponseOtherValue;

    /**
     * Range step, bounds and default are strings, so numeric checks, such as start not lying above
     * end, fall to the code that reads them.
     */
    @Order(20)
    @Attribute()
    public String rangeIncrements;

    @Order(21)
    @Attribute()
    public String rangeEndingAt;

    @Order(22)
    @Attribute()
    public String rangeStartingAt;

    @Order(23)
    @Attribute()
    public String rangeDefault;

    @Order(24)
    @Attribute()
    public String snoMED;

    @Order(25)
    @Attribute()
    public Boolean preserveOrder;

    /**
     * These duration parts are Integers, unlike HpiReponseDuration, where the same names are
     * strings.
     */
    @Order(26)
    @Attribute()
    public Integer days;

    @Order(27)
    @Attribute()
    public Integer months;

    @Order(28)
    @Attribute()
    public Integer weeks;

    @Order(29)
    @Attribute()
    public Integer years;

}
