/*
 * One message with ten attributes and a nested recipients element; the recipients element is
 * declared last but carries Order 0, ahead of the attributes at Order 1 to 10.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlMessage", namespace = "http://draveno.com/m2")
public class XmlMessage implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(1)
    public Integer messageId;
    @Attribute
    @Order(2)
    public String messageEncryptedId;
    @Attribute
    @Order(3)
    public String subject;
    @Attribute
    @Order(4)
    public String body;
    /**
     * dateCreated is a String, unlike the Date fields in other m2 types, so it is never parsed or
     * checked.
     */
    @Attribute
    @Order(5)
    public String dateCreated;
    @Attribute
    @Order(6)
    public String fromStaffId;
    @Attribute
    @Order(7)
    public String toStaffName;
    @Attribute
    @Order(8)
    public String priority;
    @Attribute
    @Order(9)
    public String pid;
    @Attribute
    @Order(10)
    public String vid;

    @Element
    @Order(0)
    public XmlMessageRecipients xmlMessageRecipients;
}
