/*
 * Holds a single public list of DescriptiveCodingItem children, marked @Element at order 0. A
 * class of the same simple name sits in two sibling packages.
 */
package com.draveno.patientportal.core.model.xml.hpi.complaint;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.hpi.DescriptiveCodingItem;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"unused", "SelectableChildren"})
public class DescriptiveCoding implements Serializable {
    private static final long serialVersionUID = -1;
    @Element
    @Order(0)
    public List<DescriptiveCodingItem> descriptiveCodingItem;

}
