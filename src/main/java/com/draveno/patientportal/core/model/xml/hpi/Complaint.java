/*
 * One chief complaint in an HPI document: child elements carry its coding, questions, medications,
 * note, treatments, categories and response duration, and the remaining fields are attributes.
 * Order numbers put all element fields, 0 to 6, before the attribute fields, 7 to 25. Boxed types
 * let an absent attribute stay null rather than false or zero.
 */
package com.draveno.patientportal.core.model.xml.hpi;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "complaint", namespace = "http://draveno.com/HPI")
public class Complaint implements Serializable {

    private static final long serialVersionUID = -1L;

    /**
     * Uses the DescriptiveCoding type from the complaint subpackage, not the same-named class in
     * this package, so the two can differ in shape.
     */
    @Order(0)
    @Element()
    public com.draveno.patientportal.core.model.xml.hpi.complaint.DescriptiveCoding descriptiveCoding;

    @Order(1)
    @Element()
    public Questions questions;

    @Order(2)
    @Element()
    public Medications medications;

    /**
     * A plain text child element rather than a nested type.
     */
    @Order(3)
    @Element()
    public String hpiNote;

    @Order(4)
    @Element()
    public Treatments treatments;

    /**
     * A list field, so the element may repeat; each entry maps to a Catagory.
     */
    @Order(5)
    @Element()
    public List<Catagory> catagory;

    @Order(6)
    @Element()
    public HpiReponseDuration hpiReponseDuration;

    @Order(7)
    @Attribute()
    public String name;

    @Order(8)
    @Attribute()
    public String telemedicineTitle;

    @Order(9)
    @Attribute()
    public Boolean isTelemedicineComplaint;

    @Order(10)
    @Attribute()
    public String insuranceZone;

    @Order(11)
    @Attribute()
    public Integer id;

    @Order(12)
    @Attribute()
    public String bodyPickerDefaultDetailLevel;

    @Order(13)
    @Attribute()
    public Integer weight;

    @Order(14)
    @Attribute()
    public Boolean patientComplaint;

    @Order(15)
    @Attribute()
    public Boolean visible;

    @Order(16)
    @Attribute()
    public Integer hpiResponseId;

    @Order(17)
    @Attribute()
    public String switchDiagramMale;

    @Order(18)
    @Attribute()
    public String switchDiagramFemale;

    @Order(19)
    @Attribute()
    public String switchDiagramChild;

    @Order(20)
    @Attribute()
    public String loincNum;

    @Order(21)
    @Attribute()
    public String excludeGender;

    @Order(22)
    @Attribute()
    public String restrictToDomain;

    @Order(23)
    @Attribute()
    public Boolean revealASC;

    @Order(24)
    @Attribute()
    public Boolean revealOffice;

    @Order(25)
    @Attribute()
    public String photoInstructions;

}
