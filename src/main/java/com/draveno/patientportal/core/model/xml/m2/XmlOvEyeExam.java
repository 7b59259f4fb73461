/*
 * Holds one eye exam as a tree of annotated public fields: fifteen nested wrapper elements for
 * repeated measurement records, then flat String and Date attributes for single exam results. Each
 * member carries an @Order value from 0 to 75 giving its position. The class has no methods, so
 * building it, reading it and ordering its output are left to whatever processes these
 * annotations.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * The root name is xmlOvEyeExam, in the same namespace that every root element in this package
 * uses.
 */
@RootElement(name = "xmlOvEyeExam", namespace = "http://draveno.com/m2")
public class XmlOvEyeExam implements Serializable {
	/**
	 * The UID is fixed at -1L, so Java deserialization never rejects a stream on UID grounds; a
	 * change to the fields must stay readable by data already serialized.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * The element members come first, with orders 0 to 15, and each holds a nested wrapper object.
	 * They are null until assigned, so a reader must null-check each one before descending.
	 */
	@Element
	@Order(0)
	public XmlOvAmslers xmlOvAmslers;

	@Element
	@Order(1)
	public XmlOvAssessments xmlOvAssessments;

	@Element
	@Order(2)
	public XmlOvColorPlateDetails xmlOvColorPlateDetails;

	@Element
	@Order(3)
	public XmlOvCoverTests xmlOvCoverTests;

	@Element
	@Order(4)
	public XmlOvDuctions xmlOvDuctions;

	/**
	 * Holds the list of XmlOvPachymetry records, each with its own eye and thickness values.
	 */
	@Element
	@Order(6)
	public XmlOvPachymetries xmlOvPachymetries;

	@Element
	@Order(7)
	public XmlOvPupils xmlOvPupils;

	@Element
	@Order(8)
	public XmlOvRefractions xmlOvRefractions;

	@Element
	@Order(9)
	public XmlOvOverRefractions xmlOvOverRefractions;

	/**
	 * Each measurement set carries its own refraction, acuity, assessment and over-refraction
	 * wrappers, so the same record types can appear both directly on the exam and inside every
	 * set.
	 */
	@Element
	@Order(10)
	public XmlOvRefractionVisualAcuityMeasurementSets xmlOvRefractionVisualAcuityMeasurementSets;

	@Element
	@Order(11)
	public XmlOvVisualAcuities xmlOvVisualAcuities;

	@Element
	@Order(12)
	public XmlOvVisualFields xmlOvVisualFields;

	/**
	 * The nested XmlOvIop list and the flat iopMethod, iopOd, iopOs and iopOtherValue attributes
	 * below are separate members, and nothing in this class keeps them in step.
	 */
	@Element
	@Order(13)
	public XmlOvIops xmlOvIops;

	@Element
	@Order(14)
	public XmlOvDilations xmlOvDilations;

	@Element
	@Order(15)
	public XmlOvBinoculars xmlOvBinoculars;

	/**
	 * The attributes start at order 16. All of them are Strings except the two dates, so values
	 * are kept as given, with no parsing or range check here.
	 */
	@Attribute
	@Order(16)
	public String amslerGridResult;

	@Attribute
	@Order(17)
	public String colorVisionPlatesCorrectOd;

	@Attribute
	@Order(18)
	public String colorVisionPlatesCorrectOs;

	@Attribute
	@Order(19)
	public String colorVisionPlatesOd;

	@Attribute
	@Order(20)
	public String colorVisionPlatesOs;

	@Attribute
	@Order(21)
	public String colorVisionResult;

	@Attribute
	@Order(22)
	public String colorVisionTestType;

	/**
	 * Date is mutable, so if a shared Date object is assigned here, later changes to that object
	 * show through this field.
	 */
	@Attribute
	@Order(23)
	public Date dateCreated;

	@Attribute
	@Order(24)
	public Date dateModified;

	@Attribute
	@Order(25)
	public String farVisualAcuityTestScale;

	@Attribute
	@Order(26)
	public String farnsworthOd;

	@Attribute
	@Order(27)
	public String farnsworthOs;

	@Attribute
	@Order(28)
	public String foveaOctOd;

	@Attribute
	@Order(29)
	public String foveaOctOs;

	/**
	 * The infant vision fields come in pairs that differ only in their final letters, one pair for
	 * each prefix.
	 */
	@Attribute
	@Order(30)
	public String infantVisionCOD;

	@Attribute
	@Order(31)
	public String infantVisionCOS;

	@Attribute
	@Order(32)
	public String infantVisionMOD;

	@Attribute
	@Order(33)
	public String infantVisionMOS;

	@Attribute
	@Order(34)
	public String infantVisionOtherOD;

	@Attribute
	@Order(35)
	public String infantVisionOtherOS;

	@Attribute
	@Order(36)
	public String infantVisionSOD;

	@Attribute
	@Order(37)
	public String infantVisionSOS;

	@Attribute
	@Order(38)
	public String iopMethod;

	@Attribute
	@Order(39)
	public String iopOd;

	@Attribute
	@Order(40)
	public String iopOs;

	@Attribute
	@Order(41)
	public String iopOtherValue;

	@Attribute
	@Order(42)
	public String lrtHirschbergAmount;

	@Attribute
	@Order(43)
	public String lrtHirschbergDefect;

	@Attribute
	@Order(44)
	public String lrtKrimskyAmount;

	@Attribute
	@Order(45)
	public String lrtKrimskyDefect;

	@Attribute
	@Order(46)
	public String macularOctOd;

	@Attribute
	@Order(47)
	public String macularOctOs;

	@Attribute
	@Order(48)
	public String motilityResult;

	@Attribute
	@Order(49)
	public String nearVisualAcuityTestScale;

	@Attribute
	@Order(50)
	public String opticNerveOctOd;

	@Attribute
	@Order(51)
	public String opticNerveOctOs;

	@Attribute
	@Order(52)
	public String pupilResult;

	@Attribute
	@Order(53)
	public String visualFieldResult;

	@Attribute
	@Order(54)
	public String visualFieldTest;

	@Attribute
	@Order(55)
	public String visualFieldTestOther;

	@Attribute
	@Order(56)
	public String endCellCntOd;

	@Attribute
	@Order(57)
	public String endCellCntOs;

	@Attribute
	@Order(58)
	public String retOctOd;

	@Attribute
	@Order(59)
	public String retOctOs;

	/**
	 * The three animal rows, the nine dots boxes and the fly result are each a separate String
	 * attribute rather than a list. Adding a box therefore means adding a field with its own order
	 * value.
	 */
	@Attribute
	@Order(60)
	public String titmusAnimalRowA;

	@Attribute
	@Order(61)
	public String titmusAnimalRowB;

	@Attribute
	@Order(62)
	public String titmusAnimalRowC;

	@Attribute
	@Order(63)
	public String titmusDotsBox1;

	@Attribute
	@Order(64)
	public String titmusDotsBox2;

	@Attribute
	@Order(65)
	public String titmusDotsBox3;

	@Attribute
	@Order(66)
	public String titmusDotsBox4;

	@Attribute
	@Order(67)
	public String titmusDotsBox5;

	@Attribute
	@Order(68)
	public String titmusDotsBox6;

	@Attribute
	@Order(69)
	public String titmusDotsBox7;

	@Attribute
	@Order(70)
	public String titmusDotsBox8;

	@Attribute
	@Order(71)
	public String titmusDotsBox9;

	@Attribute
	@Order(72)
	public String titmusFly;

	@Attribute
	@Order(73)
	public String worthFourSixMeter;

	@Attribute
	@Order(74)
	public String worthFourThirtyCm;

	@Attribute
	@Order(75)
	public String motilityOther;
}
