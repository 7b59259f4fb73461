/*
 * A wrapper element holding a repeatable list of descriptive coding items, each a code system,
 * value, name and visibility flag.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "descriptiveCoding", namespace = "http://draveno.com/HPI")
public class DescriptiveCoding implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Element()
    public List<DescriptiveCodingItem> descriptiveCodingItem;

}
