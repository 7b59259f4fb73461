/*
 * Holds the results of one audio exam: a list of XmlAudioExamEntry children at order 0, then
 * forty-five @Attribute fields at orders 1 through 45. Most values come in Right and Left pairs
 * laid out in fixed blocks. Inserting a field in the middle therefore means renumbering every
 * @Order after it to keep the sequence unbroken.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlAudioExams. 
 * This wraps the XmlAudioExam and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlAudioExam")
public class XmlAudioExam implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Each entry pairs a modality with Integer decibels and frequencyHz, plus its own pkId.
     */
    @SuppressWarnings("SelectableChildren")
    @Element
    @Order(0)
    public List<XmlAudioExamEntry> xmlAudioExamEntry;

    /**
     * In this block each Right measure at order n has its Left counterpart at n + 6; for example,
     * speechReceptionRight is at 1 and speechReceptionLeft at 7. BigInteger has no upper bound, so
     * large values cannot overflow.
     */
    @Attribute
    @Order(1)
    public BigInteger speechReceptionRight;

    @Attribute
    @Order(2)
    public BigInteger speechDiscrimationPercentRight;

    @Attribute
    @Order(3)
    public BigInteger speechDiscrimationDbslRight;

    @Attribute
    @Order(4)
    public BigInteger toleranceRight;

    @Attribute
    @Order(5)
    public BigInteger maxComfortLevelRight;

    @Attribute
    @Order(6)
    public BigInteger pureToneAveRight;

    @Attribute
    @Order(7)
    public BigInteger speechReceptionLeft;

    @Attribute
    @Order(8)
    public BigInteger speechDiscrimationPercentLeft;

    @Attribute
    @Order(9)
    public BigInteger speechDiscrimationDbslLeft;

    @Attribute
    @Order(10)
    public BigInteger toleranceLeft;

    @Attribute
    @Order(11)
    public BigInteger maxComfortLevelLeft;

    @Attribute
    @Order(12)
    public BigInteger pureToneAveLeft;

    /**
     * reliability through audiogramType are free-text Strings with no Right or Left split.
     */
    @Attribute
    @Order(13)
    public String reliability;

    @Attribute
    @Order(14)
    public String remarks;

    @Attribute
    @Order(15)
    public String speechDescriminationTestUsed;

    @Attribute
    @Order(16)
    public String conditionTested;

    @Attribute
    @Order(17)
    public String audiogramType;

    /**
     * The art values are kept as Strings, not numbers. The ten Left fields at orders 18 to 27
     * mirror the ten Right fields at 28 to 37, so artDecay500Left at 18 matches artDecay500Right
     * at 28.
     */
    @Attribute
    @Order(18)
    public String artDecay500Left;

    @Attribute
    @Order(19)
    public String artTone500Left;

    @Attribute
    @Order(20)
    public String artDecay1000Left;

    @Attribute
    @Order(21)
    public String artTone1000Left;

    @Attribute
    @Order(22)
    public String artDecay2000Left;

    @Attribute
    @Order(23)
    public String artTone2000Left;

    @Attribute
    @Order(24)
    public String artDecay4000Left;

    @Attribute
    @Order(25)
    public String artTone4000Left;

    @Attribute
    @Order(26)
    public String artTone1000OtherLeft;

    @Attribute
    @Order(27)
    public String artTone2000OtherLeft;

    @Attribute
    @Order(28)
    public String artDecay500Right;

    @Attribute
    @Order(29)
    public String artTone500Right;

    @Attribute
    @Order(30)
    public String artDecay1000Right;

    @Attribute
    @Order(31)
    public String artTone1000Right;

    @Attribute
    @Order(32)
    public String artDecay2000Right;

    @Attribute
    @Order(33)
    public String artTone2000Right;

    @Attribute
    @Order(34)
    public String artDecay4000Right;

    @Attribute
    @Order(35)
    public String artTone4000Right;

    @Attribute
    @Order(36)
    public String artTone1000OtherRight;

    @Attribute
    @Order(37)
    public String artTone2000OtherRight;

    /**
     * The awareness thresholds break the block pattern: Right at 38 and Left at 39 sit side by
     * side.
     */
    @Attribute
    @Order(38)
    public BigInteger speechAwarenessThresholdRight;

    @Attribute
    @Order(39)
    public BigInteger speechAwarenessThresholdLeft;

    /**
     * Status pairs go Right then Left: 40 and 41 for speech reception, 42 and 43 for speech
     * awareness threshold, and 44 and 45 for speech discrimation.
     */
    @Attribute
    @Order(40)
    public String speechReceptionTestStatusRight;

    @Attribute
    @Order(41)
    public String speechReceptionTestStatusLeft;

    @Attribute
    @Order(42)
    public String speechAwarenessThresholdTestStatusRight;

    @Attribute
    @Order(43)
    public String speechAwarenessThresholdTestStatusLeft;

    @Attribute
    @Order(44)
    public String speechDiscrimationTestStatusRight;

    @Attribute
    @Order(45)
    public String speechDiscrimationTestStatusLeft;
}
