/*
 * Holds a letter of intent as flat text and count fields: contact details, practice details,
 * current systems, provider and extender counts, the sales person and notes, plus a signature as
 * raw bytes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name="xmlLetterOfIntent", namespace= "http://draveno.com/m2")
public class XmlLetterOfIntent implements Serializable {

  private static final long serialVersionUID = -1L;

    @Attribute
    @Order(1)
  public String firstName;


    @Attribute
    @Order(2)
  public String lastName;


    @Attribute
    @Order(3)
  public String email;


    @Attribute
    @Order(4)
  public String officePhone;


    @Attribute
    @Order(5)
  public String state;


    @Attribute
    @Order(6)
  public String practiceName;


    @Attribute
    @Order(7)
  public String yourRole;


    @Attribute
    @Order(8)
  public String currentEMR;


    @Attribute
    @Order(9)
  public Integer noOfProviders;


    @Attribute
    @Order(10)
  public Integer noOfExtenders;


    @Attribute
    @Order(11)
  public String salesPerson;


    @Attribute
    @Order(12)
  public String notes;


    @Attribute
    @Order(13)
  public String currentPMSSystem;


    /**
     * Unlike the other fields this is a raw byte array at element order 0; the array is mutable,
     * so code that assigns it shares the same bytes unless it copies them.
     */
    @Element
    @Order(0)
  public byte[] xmlSignatureBlock;


} // end of XmlLetterOfIntent
