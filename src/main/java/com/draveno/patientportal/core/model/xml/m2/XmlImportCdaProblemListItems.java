/*
 * Wraps the list of XmlImportCdaProblemListItem records in one root type, which
 * XmlImportedCdaItems holds at element order 2; an unset list stays null rather than empty.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name="xmlImportCdaProblemListItems", namespace= "http://draveno.com/m2")
public class XmlImportCdaProblemListItems implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public List<XmlImportCdaProblemListItem> xmlImportCdaProblemListItem;

} // end of XmlImportCdaProblemListItems
