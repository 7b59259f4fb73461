/*
 * Holds one individual lab entry: key, loincNumber, long and short names, a comment and a deletion
 * flag. XmlIndividualLabs lists these, and that list appears both inside XmlLabSet and directly in
 * XmlLabs.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name="xmlIndividualLab", namespace= "http://draveno.com/m2")
public class XmlIndividualLab implements Serializable {

  private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
  public Integer pkId;


    @Attribute
    @Order(1)
  public String loincNumber;


    @Attribute
    @Order(2)
  public String longCommonName;


    @Attribute
    @Order(3)
  public String shortName;


    @Attribute
    @Order(4)
  public String comment;


    @Attribute
    @Order(5)
  public Boolean markedForDeletion;


} // end of XmlIndividualLab
