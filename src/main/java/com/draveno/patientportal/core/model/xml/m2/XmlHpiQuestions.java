/*
 * Wraps the list of XmlHpiQuestion entries as the only child of xmlHpiQuestions, which groups the
 * questions together with their nested answers.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlHpiQuestions", namespace = "http://draveno.com/m2")
public class XmlHpiQuestions implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlHpiQuestion> xmlHpiQuestion;
}
