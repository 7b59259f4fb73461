/*
 * Models one lens prescription inside an XmlRgpContacts record: an optional keratometry child
 * element followed by 44 attributes numbered @Order(1) to @Order(44). Most optical measurements
 * are plain strings, so no numeric range or format is checked here. Identifiers use Integer or
 * BigInteger, and categorical values use typed fields.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

@RootElement(name = "xmlRgpContactsRx", namespace = "http://draveno.com/m2")
public class XmlRgpContactsRx implements Serializable {

	private static final long serialVersionUID = -1L;

	/**
	 * The field name and its XmlOvKeratometry2 type name differ, so code refers to it by
	 * xmlVisitLastOvKeratometry.
	 */
	@Element
	@Order(0)
	public XmlOvKeratometry2 xmlVisitLastOvKeratometry;

	@Attribute
	@Order(1)
	public Integer pkId;

	@Attribute
	@Order(2)
	public String pmsRgpContactsRxId;

	@Attribute
	@Order(3)
	public XmlVisualAcuityEyeEvaluatedDef eyeEvaluated;

	@Attribute
	@Order(4)
	public Boolean activeInd;

	@Attribute
	@Order(5)
	public String addValue;

	/**
	 * Fields ending in 1 and 2 (axis, baseCurve, cylinder, sphere) hold two values of one measure
	 * side by side; nothing here requires the second when the first is set.
	 */
	@Attribute
	@Order(6)
	public String axis1;

	@Attribute
	@Order(7)
	public String axis2;

	@Attribute
	@Order(8)
	public String baseCurve1;

	@Attribute
	@Order(9)
	public String baseCurve2;

	@Attribute
	@Order(10)
	public XmlContactLensBlendDef blend;

	@Attribute
	@Order(11)
	public String centerThickness;

	@Attribute
	@Order(12)
	public XmlContactLensRgpTintDef tint;

	@Attribute
	@Order(13)
	public String cylinder1;

	@Attribute
	@Order(14)
	public String cylinder2;

	@Attribute
	@Order(15)
	public String diameter;

	@Attribute
	@Order(16)
	public String edgeThickness;

	/**
	 * manufacturerId and productId are BigInteger, so ids beyond long range still fit; the name
	 * and "other" text fields beside them are not linked to the ids by this class.
	 */
	@Attribute
	@Order(17)
	public BigInteger manufacturerId;

	@Attribute
	@Order(18)
	public String manufacturerName;

	@Attribute
	@Order(19)
	public String otherManufacturer;

	@Attribute
	@Order(20)
	public BigInteger productId;

	@Attribute
	@Order(21)
	public String productName;

	@Attribute
	@Order(22)
	public String productCode;

	@Attribute
	@Order(23)
	public String otherProduct;

	@Attribute
	@Order(24)
	public String material;

	@Attribute
	@Order(25)
	public String otherMaterials;

	@Attribute
	@Order(26)
	public String opticalZone;

	/**
	 * Three radius slots and three width slots follow, each optional text with no required count
	 * filled.
	 */
	@Attribute
	@Order(27)
	public String peripheralCurveRadius1;

	@Attribute
	@Order(28)
	public String peripheralCurveRadius2;

	@Attribute
	@Order(29)
	public String peripheralCurveRadius3;

	@Attribute
	@Order(30)
	public String peripheralCurveWidth1;

	@Attribute
	@Order(31)
	public String peripheralCurveWidth2;

	@Attribute
	@Order(32)
	public String peripheralCurveWidth3;

	@Attribute
	@Order(33)
	public String prism;

	@Attribute
	@Order(34)
	public String segmentHight;

	@Attribute
	@Order(35)
	public String sphere1;

	@Attribute
	@Order(36)
	public String sphere2;

	@Attribute
	@Order(37)
	public XmlOcularUnderlyingConditionDef underlyingCondition;

	@Attribute
	@Order(38)
	public XmlVisualAcuityValueDef visualAcuityFar;

	@Attribute
	@Order(39)
	public String visualAcuityFarOther;

	@Attribute
	@Order(40)
	public XmlVisualAcuityNearValueDef visualAcuityNear;

	@Attribute
	@Order(41)
	public String visualAcuityNearOther;

	/**
	 * Uses XmlRgpContactLensTypeDef, whose fromValue accepts only its ten exact uppercase names.
	 */
	@Attribute
	@Order(42)
	public XmlRgpContactLensTypeDef rgpType;

	@Attribute
	@Order(43)
	public String otherValue;

	/**
	 * This per-prescription date is separate from the same-named attribute on XmlRgpContacts; the
	 * two are not kept in step.
	 */
	@Attribute
	@Order(44)
	public Date dateRecorded;

}
