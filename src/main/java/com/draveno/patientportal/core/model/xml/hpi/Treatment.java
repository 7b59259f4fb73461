/*
 * One treatment as attributes: a name, an id, a current flag and a visibility flag, all boxed so
 * each may be null when its attribute is absent.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "treatment", namespace = "http://draveno.com/HPI")
public class Treatment implements Serializable {

    private static final long serialVersionUID = -1L;

    @Order(0)
    @Attribute()
    public Boolean isCurrent;

    @Order(1)
    @Attribute()
    public String treatmentName;

    @Order(2)
    @Attribute()
    public Integer id;

    @Order(3)
    @Attribute()
    public Boolean visible;

}
