/*
 * Groups rheum surgery entries as a list of XmlRheumSurgery children plus one XmlOtherBlock,
 * mirroring XmlRheumHistories field for field.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlRheumSurgeries", namespace = "http://draveno.com/m2")
public class XmlRheumSurgeries implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlRheumSurgery> xmlRheumSurgery;

	@Element
	@Order(1)
	public XmlOtherBlock xmlOtherBlock;

}
