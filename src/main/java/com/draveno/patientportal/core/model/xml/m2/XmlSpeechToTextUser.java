/*
 * Four String attributes for a speech-to-text user: licenseGuid, newOrganizationInfo, userName and
 * password, with no logic or validation.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlSpeechToTextUser", namespace = "http://ehr.example/m2")
public class XmlSpeechToTextUser implements Serializable {

    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public String licenseGuid;

    @Attribute
    @Order(1)
    public String newOrganizationInfo;

    @Attribute
    @Order(2)
    public String userName;

    /**
     * Held as a plain public String like the other three fields.
     */
    @Attribute
    @Order(3)
    public String password;

}
