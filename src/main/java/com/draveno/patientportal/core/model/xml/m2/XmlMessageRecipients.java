/*
 * Groups the recipients of one message as a list, reached through the message's recipients field;
 * the list has no size limit or duplicate check.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlMessageRecipients", namespace = "http://draveno.com/m2")
public class XmlMessageRecipients implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlMessageRecipient> xmlMessageRecipient;
}
