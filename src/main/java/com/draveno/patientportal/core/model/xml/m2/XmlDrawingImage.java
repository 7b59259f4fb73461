/*
 * Holds one drawing image: its byte block as the order-0 element, then attributes for a details
 * text, a title, a library flag, a file attachment id and the pkIds of an associated plan and
 * test.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlDrawingImage", namespace = "http://draveno.com/m2")
public class XmlDrawingImage implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Element
	@Order(value = 0)
	public byte[] xmlDrawingImageBlock;

	@Attribute
	@Order(value = 1)
	public String visitImageDetails;

	@Attribute
	@Order(value = 2)
	public String imageTitle;

	@Attribute
	@Order(value = 3)
	public Boolean isPartOfUserLibrary;

	@Attribute
	@Order(value = 4)
	public Integer fileAttachmentId;

	/**
	 * Both associated ids are nullable Integers, so an image can link to a plan, a test, both or
	 * neither.
	 */
	@Attribute
	@Order(value = 5)
	public Integer associatedPlanPkId;

	@Attribute
	@Order(value = 6)
	public Integer associatedTestPkId;

}
