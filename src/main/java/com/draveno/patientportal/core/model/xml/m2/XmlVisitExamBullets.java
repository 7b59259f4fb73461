/*
 * Wraps the repeated xmlVisitExamBullet children of an xmlVisitExamBullets element in the m2
 * namespace into one list of XmlVisitExamBullet entries.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitExamBullets", namespace = "http://draveno.com/m2")
public class XmlVisitExamBullets implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlVisitExamBullet> xmlVisitExamBullet;
}
