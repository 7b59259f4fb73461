package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Wrapper element of XmlOvEyeExam. Nothing in the app reads its items, so none are bound: it is
 * read and written as an empty xmlOvCoverTests element.
 */
@RootElement(name = "xmlOvCoverTests", namespace = "http://draveno.com/m2")
public class XmlOvCoverTests implements Serializable {
	private static final long serialVersionUID = -1L;
}
