/*
 * Carries one drawing glass layer: its raw image bytes as the order-0 element, then attributes for
 * id, map name, image URL, title, integer width, height and x/y offsets, two flags and a file
 * attachment id.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlDrawingGlass", namespace = "http://draveno.com/m2")
public class XmlDrawingGlass implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * A public array reference: anyone holding this object shares the same bytes and can change
	 * them in place.
	 */
	@Element
	@Order(value = 0)
	public byte[] xmlDrawingGlassImageData;

	@Attribute
	@Order(value = 1)
	public Integer pkId;

	@Attribute
	@Order(value = 2)
	public String svgMapName;

	@Attribute
	@Order(value = 3)
	public String imageURL;

	@Attribute
	@Order(value = 4)
	public String title;

	@Attribute
	@Order(value = 5)
	public Integer width;

	@Attribute
	@Order(value = 6)
	public Integer height;

	/**
	 * Integer wrappers, so an unset offset is null rather than 0, and unboxing a null into an int
	 * throws NullPointerException.
	 */
	@Attribute
	@Order(value = 7)
	public Integer xOffset;

	@Attribute
	@Order(value = 8)
	public Integer yOffset;

	@Attribute
	@Order(value = 9)
	public Boolean markedForDeletion;

	@Attribute
	@Order(value = 10)
	public Boolean isPartOfUserLibrary;

	@Attribute
	@Order(value = 11)
	public Integer fileAttachmentId;

}
