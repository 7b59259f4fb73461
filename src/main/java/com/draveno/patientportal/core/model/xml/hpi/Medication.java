/*
 * One medication as XML attributes: brand and generic names, current and oral flags, an id and
 * visibility.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "medication", namespace = "http://draveno.com/HPI")
public class Medication implements Serializable {

  private static final long serialVersionUID = -1L;

  @Order(0)
  @Attribute()
  public String brandName;

  @Order(1)
  @Attribute()
  public String genericName;

  /**
   * Primitive booleans, unlike the boxed fields, so when left unset they read as false rather than
   * null.
   */
  @Order(2)
  @Attribute()
  public boolean isCurrent;

  @Order(3)
  @Attribute()
  public boolean isOral;

  @Order(4)
  @Attribute()
  public Integer id;

  @Order(5)
  @Attribute()
  public Boolean visible;

}
