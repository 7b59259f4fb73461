/*
 * Holds one lab set: its own key, the key, alias and name of the set it refers to, a deletion
 * flag, and its member labs as an XmlIndividualLabs element. XmlLabSets lists these, with
 * attribute orders 1 to 5 following the element at 0.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name="xmlLabSet", namespace= "http://draveno.com/m2")
public class XmlLabSet implements Serializable {

  private static final long serialVersionUID = -1L;

    @Attribute
    @Order(1)
  public Integer pkId;


    @Attribute
    @Order(2)
  public String labSetAlias;


    @Attribute
    @Order(3)
  public Integer labSetPkId;


    @Attribute
    @Order(4)
  public String labSetName;


    @Attribute
    @Order(5)
  public Boolean markedForDeletion;


    @Element
    @Order(0)
  public XmlIndividualLabs xmlIndividualLabs;


} // end of XmlLabSet
