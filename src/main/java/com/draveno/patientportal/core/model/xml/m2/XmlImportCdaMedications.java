package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper for the repeated medication entries. The list stays null until the binder or a caller
 * sets it.
 */
@RootElement(name="xmlImportCdaMedications", namespace= "http://draveno.com/m2")
public class XmlImportCdaMedications implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public List<XmlImportCdaMedication> xmlImportCdaMedication;

} // end of XmlImportCdaMedications
