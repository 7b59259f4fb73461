/*
 * One scale reading with a key, a title, a Float value, a visibility flag and an image reference
 * with width and height; XmlScaleMeasurementValues holds these as a list.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Data container for scale-based values.
 *
 */
@RootElement(name = "xmlScaleMeasurementValue", namespace = "http://ehr.example/m2")
public class XmlScaleMeasurementValue implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public Integer pkId;

	@Attribute
	@Order(1)
	public String title;

	@Attribute
	@Order(2)
	public Float value;

	@Attribute
	@Order(3)
	public Boolean visible;

	@Attribute
	@Order(4)
	public String image;

	/**
	 * Width and height are Integer and default to null when no size is given; nothing here checks
	 * them against image.
	 */
	@Attribute
	@Order(5)
	public Integer imageWidth;

	@Attribute
	@Order(6)
	public Integer imageHeight;

}
