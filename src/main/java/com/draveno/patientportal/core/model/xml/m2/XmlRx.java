/*
 * Flat record of one prescription line as forty attributes whose Order values run 0 to 39 in
 * declaration order. The attributes cover drug and package identifiers, strength and dosing text,
 * quantity and refills, status and audit data, e-prescribing flags and formulary details. It holds
 * no logic, and XmlRxs groups these records into a list.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * Custom type for xmlrxs.
 *
 */
@RootElement(name = "xmlRx", namespace = "http://ehr.example/m2")
public class XmlRx implements Serializable {

	/**
	 * Every class here fixes serialVersionUID at -1L, so Java serialization checks this constant
	 * and not a hash of the fields, and adding a field does not by itself stop earlier serialized
	 * instances from being read.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Long, unlike the Integer ids further down, so identifiers above 2,147,483,647 still fit.
	 */
	@Attribute
	@Order(0)
	public Long fdbDispensableDrugId;

	@Attribute
	@Order(1)
	public Long fdbPackageId;

	@Attribute
	@Order(2)
	public String drugName;

	@Attribute
	@Order(3)
	public String drugDescription;

	@Attribute
	@Order(4)
	public Boolean drugActive;

	@Attribute
	@Order(5)
	public String strength;

	@Attribute
	@Order(6)
	public String strengthUnit;

	@Attribute
	@Order(7)
	public String dose;

	@Attribute
	@Order(8)
	public String doseForm;

	@Attribute
	@Order(9)
	public String route;

	@Attribute
	@Order(10)
	public String frequency;

	@Attribute
	@Order(11)
	public String indication;

	/**
	 * Float, so a quantity such as 0.5 keeps its fraction; the qualifier text and qualifier code
	 * follow as separate attributes.
	 */
	@Attribute
	@Order(12)
	public Float quantity;

	@Attribute
	@Order(13)
	public String quantityQualifier;

	@Attribute
	@Order(14)
	public String quantityQualifierCode;

	@Attribute
	@Order(15)
	public Integer refills;

	@Attribute
	@Order(16)
	public String sig;

	@Attribute
	@Order(17)
	public String comments;

	@Attribute
	@Order(18)
	public String sideEffects;

	@Attribute
	@Order(19)
	public Boolean useGeneric;

	@Attribute
	@Order(20)
	public String packageDescription;

	@Attribute
	@Order(21)
	public String packageSize;

	@Attribute
	@Order(22)
	public String packageSizeUnitsDescription;

	@Attribute
	@Order(23)
	public Date dateCreated;

	@Attribute
	@Order(24)
	public Integer id;

	@Attribute
	@Order(25)
	public String status;

	@Attribute
	@Order(26)
	public String voidReason;

	@Attribute
	@Order(27)
	public Integer facilityId;

	@Attribute
	@Order(28)
	public Boolean erxEnabled;

	@Attribute
	@Order(29)
	public Boolean erxNPIPresent;

	@Attribute
	@Order(30)
	public String writtenBy;

	@Attribute
	@Order(31)
	public Integer supervisorId;

	@Attribute
	@Order(32)
	public String location;

	/**
	 * Boolean wrappers here and in the other flags allow null, which stays distinct from an
	 * explicit false.
	 */
	@Attribute
	@Order(33)
	public Boolean markedForDeletion;

	@Attribute
	@Order(34)
	public Boolean printed;

	@Attribute
	@Order(35)
	public Boolean ePrescribed;

	@Attribute
	@Order(36)
	public Integer drugScreenResultCount;

	@Attribute
	@Order(37)
	public String formularyStatus;

	@Attribute
	@Order(38)
	public Integer formularyPreferredLevel;

	@Attribute
	@Order(39)
	public String displayFormularyStatus;

}
