/*
 * Wraps a list of XmlFollowUpComplaint under the m2 root element xmlFollowUpComplaints. The list
 * has no initializer and is null until assigned, so callers check for null before iterating.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlFollowUpComplaints", namespace = "http://draveno.com/m2")
public class XmlFollowUpComplaints implements Serializable {

  private static final long serialVersionUID = -1L;

  @Order(value = 0)
  @Element
  public List<XmlFollowUpComplaint> xmlFollowUpComplaint;

}
