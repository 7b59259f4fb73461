package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * represents the class XmlFileAttachment
 *
 * @xsd.element name="xmlFileAttachment" description="XmlFileAttachment" namespace="http://draveno.com/m2"
 */
@RootElement(name = "xmlFileAttachment", namespace = "http://draveno.com/m2")
public class XmlFileAttachment implements Serializable {
  /**
   * Order, not declaration, sets the sequence: the byte[] element at Order 0 is declared last yet
   * comes first, before attributes 1 to 14. fileSize is a primitive long, so it is never null and
   * stays 0 when unset. The Boolean and Integer fields use null for no value, and unboxing a null
   * isEditable throws NullPointerException.
   */
  private static final long serialVersionUID = -1L;

  /**
   * primary key for the instance
   */
  @Order(value = 1)
  @Attribute
  public Integer pkId;

  /**
   * Date which the instance was created
   */
  @Order(value = 2)
  @Attribute
  public Date dateCreated;

  /**
   * name of the a file
   */
  @Order(value = 3)
  @Attribute
  public String fileName;

  /**
   * Size of the file
   */
  @Order(value = 4)
  @Attribute
  public long fileSize;

  /**
   * Title for the attachment
   */
  @Order(value = 5)
  @Attribute
  public String title;

  /**
   * Body location
   */
  @Order(value = 6)
  @Attribute
  public String bodyLocation;

  /**
   * Visit date
   */
  @Order(value = 7)
  @Attribute
  public Date visitDate;

  /**
   * Url
   */
  @Order(value = 8)
  @Attribute
  public String url;

  /**
   * Whether the file is editable
   */
  @Order(value = 9)
  @Attribute
  public Boolean isEditable;

  /**
   * Diagnosis Id
   */
  @Order(value = 10)
  @Attribute
  public Integer diagnosisId;

  /**
   * Category
   */
  @Order(value = 11)
  @Attribute
  public String category;

  /**
   * CreatedBy
   */
  @Order(value = 12)
  @Attribute
  public String createdBy;

  /**
   * Override
   */
  @Order(value = 13)
  @Attribute
  public Boolean override;

  /**
   * is Library File Attachment
   */
  @Order(value = 14)
  @Attribute
  public Boolean isLibraryFileAttachment;

  /**
   * XmlDrawingImageBlock for the instance
   */
  @Order(value = 0)
  @Element
  public byte[] xmlDrawingImageBlock;
}
