/*
 * Models one follow-up complaint as the m2 root element xmlFollowUpComplaint. Its three element
 * fields take order values 0 to 2 (the xmlHpiNote string, a list of XmlHpiComponentType, and
 * XmlDiagnosisMeasurementOutcomes). Its twelve attribute fields take 3 to 14, with no value
 * repeated, so the next free value is 15.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlFollowUpComplaint", namespace = "http://draveno.com/m2")
public class XmlFollowUpComplaint implements Serializable {

  private static final long serialVersionUID = -1L;

  /**
   * Declared first in the source but ranked 13, between followUpIntervalHistory at 12 and
   * veVisitDiagnosisName at 14.
   */
  @Order(value = 13)
  @Attribute
  public String followUpCompliant;

  @Order(value = 3)
  @Attribute
  public String followUpReason;

  @Order(value = 4)
  @Attribute
  public Integer pkId;

  @Order(value = 5)
  @Attribute
  public String followUpReasonOtherValue;

  @Order(value = 6)
  @Attribute
  public String status;

  @Order(value = 7)
  @Attribute
  public Integer veVisitDiagnosisPkId;

  @Order(value = 8)
  @Attribute
  public Integer veVisitDiagnosisId;

  @Order(value = 9)
  @Attribute
  public String title;

  @Order(value = 10)
  @Attribute
  public String overrideBody;

  @Order(value = 11)
  @Attribute
  public String iPadSmallerTitle;

  @Order(value = 12)
  @Attribute
  public String followUpIntervalHistory;

  @Order(value = 14)
  @Attribute
  public String veVisitDiagnosisName;

  @Order(value = 2)
  @Element
  public XmlDiagnosisMeasurementOutcomes xmlDiagnosisMeasurementOutcomes;

  @Order(value = 1)
  @Element
  public List<XmlHpiComponentType> xmlHpiComponentType;

  /**
   * A plain String marked as an element rather than an attribute, and the lowest order value in
   * the class.
   */
  @Order(value = 0)
  @Element
  public String xmlHpiNote;

}
