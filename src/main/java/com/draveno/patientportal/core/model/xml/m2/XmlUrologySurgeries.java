/*
 * Groups XmlUrologySurgery entries with one XmlOtherBlock, mirroring XmlUrologyHistories; it is
 * the second element of XmlUrologyPatientHistory.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * Custom type for xmlurologysurgeries.
 *
 */
@RootElement(name = "xmlUrologySurgeries", namespace = "http://ehr.example/m2")
public class XmlUrologySurgeries implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlUrologySurgery> xmlUrologySurgery;

	@Element
	@Order(1)
	public XmlOtherBlock xmlOtherBlock;

}
