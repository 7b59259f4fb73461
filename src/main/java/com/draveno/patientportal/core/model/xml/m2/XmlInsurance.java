/*
 * Holds one insurance coverage record as flat attributes plus ten wrapper elements. The attributes
 * cover the guarantor, the policy holder and the holder's employer, the insurer and policy,
 * referral details and copay terms; the elements hold the addresses and phone numbers of those
 * parties, each in its own wrapper type. XmlInsurances lists these records next to
 * XmlInsuranceGroups.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

@RootElement(name="xmlInsurance", namespace= "http://draveno.com/m2")
public class XmlInsurance implements Serializable {

  /**
   * Because the id is fixed, Java serialization still accepts a stream written by a build with
   * more or fewer fields; fields missing from the stream come back null.
   */
  private static final long serialVersionUID = -1L;

    /**
     * Attribute orders begin at 10 because the ten element fields below take 0 to 9, giving one
     * unbroken run from 0 to 58.
     */
    @Attribute
    @Order(10)
  public String persistenceState;


    @Attribute
    @Order(11)
  public Integer pkId;


    @Attribute
    @Order(12)
  public String groupNumber;


    @Attribute
    @Order(13)
  public String guarantorChartNumber;


    @Attribute
    @Order(14)
  public Date guarantorDateOfBirth;


    @Attribute
    @Order(15)
  public String guarantorFirstName;


    @Attribute
    @Order(16)
  public String guarantorLastName;


    @Attribute
    @Order(17)
  public String guarantorMaritalStatus;


    @Attribute
    @Order(18)
  public String guarantorMiddleName;


    @Attribute
    @Order(19)
  public String guarantorMrn;


    @Attribute
    @Order(20)
  public String guarantorRace;


    @Attribute
    @Order(21)
  public String guarantorRelationshipToPatient;


    @Attribute
    @Order(22)
  public String guarantorSex;


    @Attribute
    @Order(23)
  public String guarantorSsn;


    @Attribute
    @Order(24)
  public String guarantorUniqueId;


    @Attribute
    @Order(25)
  public String insuranceCode;


    @Attribute
    @Order(26)
  public String insuranceCompanyName;


    @Attribute
    @Order(27)
  public String patientRelationshipToPolicyHolder;


    @Attribute
    @Order(28)
  public Date policyHolderDateOfBirth;


    @Attribute
    @Order(29)
  public String policyHolderEmployerName;


    @Attribute
    @Order(30)
  public String policyHolderEmployerId;


    @Attribute
    @Order(31)
  public String policyHolderFirstName;


    @Attribute
    @Order(32)
  public String policyHolderLastName;


    @Attribute
    @Order(33)
  public String policyHolderMaritalStatus;


    @Attribute
    @Order(34)
  public String policyHolderMiddleName;


    @Attribute
    @Order(35)
  public String policyHolderRace;


    @Attribute
    @Order(36)
  public String policyHolderSex;


    @Attribute
    @Order(37)
  public String policyHolderSsn;


    @Attribute
    @Order(38)
  public String policyHolderUniqueId;


    @Attribute
    @Order(39)
  public String policyNumber;


    @Attribute
    @Order(40)
  public String policyType;


    /**
     * ranking is a BigInteger rather than an Integer like pkId, so it has no upper bound;
     * converting it with intValue drops the high bits of large values.
     */
    @Attribute
    @Order(41)
  public BigInteger ranking;


    @Attribute
    @Order(42)
  public String groupName;


    @Attribute
    @Order(43)
  public Date effectiveDate;


    @Attribute
    @Order(44)
  public Date expirationDate;


    @Attribute
    @Order(45)
  public Date referralEffectiveDate;


    @Attribute
    @Order(46)
  public Date referralExpirationDate;


    @Attribute
    @Order(47)
  public Boolean referralNeeded;


    @Attribute
    @Order(48)
  public String referralNumber;


    @Attribute
    @Order(49)
  public BigInteger referralNumberOfVisits;


    /**
     * patientSelfPaying and insuranceActive are separate nullable flags, so a record can carry
     * both, either or neither; nothing here keeps them consistent.
     */
    @Attribute
    @Order(50)
  public Boolean patientSelfPaying;


    @Attribute
    @Order(51)
  public Boolean insuranceActive;


    @Attribute
    @Order(52)
  public Date insuranceEffectiveDate;


    @Attribute
    @Order(53)
  public Date insuranceTermDate;


    @Attribute
    @Order(54)
  public String payerId;


    /**
     * The four copay fields are text, not numbers, so an amount or percent is kept as written and
     * any arithmetic must parse it first.
     */
    @Attribute
    @Order(55)
  public String copayAmount;


    @Attribute
    @Order(56)
  public String copayDeductible;


    @Attribute
    @Order(57)
  public String copayPercent;


    @Attribute
    @Order(58)
  public String copayType;


    /**
     * Each party's address sits in its own wrapper type rather than one shared type, so the four
     * addresses keep distinct types.
     */
    @Element
    @Order(0)
  public XmlGuarantorAddress xmlGuarantorAddress;

    @Element
    @Order(1)
  public XmlInsuranceAddress xmlInsuranceAddress;

    @Element
    @Order(2)
  public XmlPolicyHolderAddress xmlPolicyHolderAddress;

    @Element
    @Order(3)
  public XmlPolicyHolderEmployerAddress xmlPolicyHolderEmployerAddress;

    /**
     * The six phone numbers follow the same pattern, one wrapper type per party and kind of phone,
     * at orders 4 to 9.
     */
    @Element
    @Order(4)
  public XmlGuarantorHomePhoneNumber xmlGuarantorHomePhoneNumber;

    @Element
    @Order(5)
  public XmlGuarantorWorkPhoneNumber xmlGuarantorWorkPhoneNumber;

    @Element
    @Order(6)
  public XmlInsurancePhoneNumber xmlInsurancePhoneNumber;

    @Element
    @Order(7)
  public XmlPolicyHolderEmployerPhoneNumber xmlPolicyHolderEmployerPhoneNumber;

    @Element
    @Order(8)
  public XmlPolicyHolderHomePhoneNumber xmlPolicyHolderHomePhoneNumber;

    @Element
    @Order(9)
  public XmlPolicyHolderWorkPhoneNumber xmlPolicyHolderWorkPhoneNumber;

}
