/*
 * Keeps one ordered list of DescriptiveCodingItem values and nothing else. Using two same-named
 * DescriptiveCoding classes together in one file needs fully qualified names.
 */
package com.draveno.patientportal.core.model.xml.hpi.varoption;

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
