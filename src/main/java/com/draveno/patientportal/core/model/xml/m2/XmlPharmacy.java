/*
 * Holds one pharmacy: address, phone and fax wrappers as elements at orders 0 to 2, then
 * attributes for pkId, creation and modification dates, name, creator id, isDefault, erxEnabled
 * and ncpdpid.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

@RootElement(name = "xmlPharmacy", namespace = "http://draveno.com/m2")
public class XmlPharmacy implements Serializable {

    @Order(0)
    @Element
    public XmlPharmacyAddress xmlPharmacyAddress;

    @Order(1)
    @Element
    public XmlPharmacyPhoneNumber xmlPharmacyPhoneNumber;

    @Order(2)
    @Element
    public XmlPharmacyFaxNumber xmlPharmacyFaxNumber;

    @Order(3)
    @Attribute
    public Integer pkId;

    @Order(4)
    @Attribute
    public Date dateCreated;

    @Order(5)
    @Attribute
    public Date dateModified;

    @Order(6)
    @Attribute
    public String name;

    /**
     * BigInteger, so it can hold ids beyond the range of long, while pkId is a 32-bit Integer.
     */
    @Order(7)
    @Attribute
    public BigInteger createdById;

    /**
     * This is a flag on each record only; nothing here prevents several pharmacies in one list
     * from having it set.
     */
    @Order(8)
    @Attribute
    public Boolean isDefault;

    @Order(9)
    @Attribute
    public Boolean erxEnabled;

    @Order(10)
    @Attribute
    public String ncpdpid;

    private static final long serialVersionUID = -1L;
}
