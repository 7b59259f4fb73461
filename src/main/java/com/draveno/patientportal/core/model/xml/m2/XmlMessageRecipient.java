/*
 * One recipient of a message: a numeric id, two id strings, a type string and a display name, at
 * Order 0 to 4.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlMessageRecipient", namespace = "http://draveno.com/m2")
public class XmlMessageRecipient implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public Integer messageRecipientId;
    @Attribute
    @Order(1)
    public String messageRecipientEncryptedId;
    @Attribute
    @Order(2)
    public String recipientEncryptedId;
    /**
     * recipientType is an unconstrained string, so any value passes through.
     */
    @Attribute
    @Order(3)
    public String recipientType;
    @Attribute
    @Order(4)
    public String fullNameFirstLast;
}
