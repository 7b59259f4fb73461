/*
 * Pairs an original code with a recommended one, each with a code string, a value string and a
 * Double price, all as attributes ordered 0 to 5.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlEMCptCodes", namespace = "http://draveno.com/m2")
public class XmlEMCptCodes implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(value = 0)
	public String originalCode;

	@Attribute
	@Order(value = 1)
	public String originalCodeValue;

	/**
	 * Prices are binary floating point: 0.1 + 0.2 gives 0.30000000000000004, so sums of prices
	 * need rounding before display.
	 */
	@Attribute
	@Order(value = 2)
	public Double originalCodePrice;

	@Attribute
	@Order(value = 3)
	public String recommendedCode;

	@Attribute
	@Order(value = 4)
	public String recommendedCodeValue;

	@Attribute
	@Order(value = 5)
	public Double recommendedCodePrice;

}
