/*
 * Wraps one DescriptiveCodingItem list, marked @Element at order 0, with no methods. Callers read
 * and fill the public field directly, and it stays null until assigned.
 */
package com.draveno.patientportal.core.model.xml.hpi.var;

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
