/*
 * Describes one refraction or lens line, extending XmlOvCommonVital, with sphere, cylinder, axis,
 * add, prism and base values, pupillary and vertex distances, and lens details.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

@RootElement(name = "xmlOvRefraction", namespace = "http://draveno.com/m2")
public class XmlOvRefraction extends XmlOvCommonVital {
	private static final long serialVersionUID = -1L;

	/**
	 * Nearly every value is a String, so signs, units and blanks pass through untouched. Sphere
	 * and cylinder each have a separate PlusMinus attribute beside the value.
	 */
	@Attribute
	@Order(0)
	public String addValue;

	@Attribute
	@Order(1)
	public String axis;

	/**
	 * base and prism sit beside their horizontal and vertical variants, and nothing here derives
	 * one from the others.
	 */
	@Attribute
	@Order(2)
	public String base;

	@Attribute
	@Order(3)
	public String horizontalBase;

	@Attribute
	@Order(4)
	public String verticalBase;

	@Attribute
	@Order(5)
	public String baseCurve;

	@Attribute
	@Order(6)
	public String cylinderPlusMinus;

	@Attribute
	@Order(7)
	public String cylinderValue;

	@Attribute
	@Order(8)
	public String diameter;

	@Attribute
	@Order(9)
	public String otherValue;

	@Attribute
	@Order(10)
	public String prism;

	@Attribute
	@Order(11)
	public String horizontalPrism;

	@Attribute
	@Order(12)
	public String verticalPrism;

	/**
	 * pupillaryDistance is joined by Far and Near variants at orders 19 and 20.
	 */
	@Attribute
	@Order(13)
	public String pupillaryDistance;

	@Attribute
	@Order(14)
	public String refractionType;

	@Attribute
	@Order(15)
	public String slabOff;

	@Attribute
	@Order(16)
	public String spherePlusMinus;

	@Attribute
	@Order(17)
	public String sphereValue;

	@Attribute
	@Order(18)
	public String vertexDistance;

	@Attribute
	@Order(19)
	public String pupillaryDistanceFar;

	@Attribute
	@Order(20)
	public String pupillaryDistanceNear;

	@Attribute
	@Order(21)
	public String underlyingCondition;

	/**
	 * manual is a boxed Boolean, so it can be true, false, or null when never set. Unboxing a null
	 * into a boolean throws NullPointerException.
	 */
	@Attribute
	@Order(22)
	public Boolean manual;

	@Attribute
	@Order(23)
	public String lensColor;

	@Attribute
	@Order(24)
	public String lensManufacturer;

	@Attribute
	@Order(25)
	public String lensBrand;

	/**
	 * productFamilyId and seriesId are nullable Integers, so null means unset rather than zero.
	 */
	@Attribute
	@Order(26)
	public Integer productFamilyId;

	@Attribute
	@Order(27)
	public Integer seriesId;
}
