/*
 * Turns a list of pregnancy entities into a HistorySummary holding one text block per pregnancy
 * and a last-modified date. Delivery types get a label, delivery date, gestational age,
 * complications and baby lines; any other type gets only its title. The three StringBuilder fields
 * are shared instance state: the loop clears them for each pregnancy, and appendComplications and
 * appendBabyInfo write into pregnancyDetails, so those two are only meaningful inside that loop.
 * The texts are keyed by subsection labels only when the client's sections match the expected
 * shape.
 */
package com.draveno.patientportal.features.medicalIntake.transformers

import com.draveno.patientportal.core.extensions.formatDisplayDate
import com.draveno.patientportal.core.extensions.parseDateTime
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity
import com.draveno.patientportal.features.medicalIntake.model.HistorySummary
import com.draveno.patientportal.features.obgyn.model.Complications
import com.draveno.patientportal.features.obgyn.model.DeliveredBabyEntity
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity
import functions.Transformer
import java.util.ArrayList
import java.util.Date

/*
* This class will be used to build up history summary for Obstetrics history.
* */
class HistorySummaryBuilder(private val client: ClipboardClientEntity?) : Transformer<Any?, Any> {

  /**
   * pregnancyDetails collects the full text of the current pregnancy, and the other two are
   * scratch buffers whose contents are copied into it.
   */
  private val pregnancyDetails = StringBuilder()
  private val babyDetails = StringBuilder()
  private val complicationsDetails = StringBuilder()

  /**
   * Null means "no date": laterDate(null, d) is d and laterDate(d, null) is d. On equal dates
   * beingChecked is kept, because after() is false.
   */
  private fun laterDate(beingChecked: Date?, checkingAgainst: Date?): Date? {
    return if (beingChecked == null || (checkingAgainst != null && checkingAgainst.after(beingChecked))) checkingAgainst
    else beingChecked
  }

  /**
   * Anything but exactly "DELIVERY", including "MULTI_DELIVERY", gets the multi-birth label. The
   * trailing space lets "on <date>" follow directly.
   */
  private fun deliveryLabel(modeOfDelivery : String?):String{
    return when(modeOfDelivery){
      "DELIVERY" -> "Delivery "
      else -> "Multi-birth Delivery "
    }
  }

  /**
   * Writes one line per baby: the name, then grams if set, or else pounds and ounces with a
   * missing part shown as 0 (lbs 7 and oz null gives "(7lbs 0oz)"). A non-empty delivery label
   * follows after " - ". Either branch ends the line with exactly one newline.
   */
  private fun appendBabyInfo(babies: List<DeliveredBabyEntity>){
    pregnancyDetails.append("\n","Baby information", "\n")
    babies.forEach{
      babyDetails.clear()
      if(it.babyName != null) babyDetails.append("${it.babyName}")
      if (it.birthWeightGrams != null) babyDetails.append("(${it.birthWeightGrams}","grams)")
      else if(it.birthWeightLbs!= null || it.birthWeightOz != null) babyDetails.append("(${it.birthWeightLbs?: 0}","lbs ","${it.birthWeightOz?: 0}","oz)")
      pregnancyDetails.append(babyDetails.toString())
      it.modeOfDeliveryDisplay?.label?.let { labelMode ->
        if (labelMode.isNotEmpty()) pregnancyDetails.append(" - ","${it.modeOfDeliveryDisplay?.label}","\n")
      }
      if (it.modeOfDeliveryDisplay?.label.isNullOrEmpty()) pregnancyDetails.append("\n")
    }
  }

  /**
   * Each label is followed by ", " and the final separator is stripped, so A and B give
   * "Complicated by A, B". The caller passes only non-empty lists.
   */
  private fun appendComplications(complication : List<Complications>?){
    complicationsDetails.append("Complicated by ")
    complication?.forEach { complicationsDetails.append("${it.label}", ", ") }
    pregnancyDetails.append("\n", complicationsDetails.removeSuffix(", ").toString())
  }

  /**
   * A non-List newValue throws ClassCastException here. Element types are not checked until the
   * entities are read.
   */
  override fun transform(newValue: Any?, previousValue: Any?): HistorySummary {
    return buildHistorySummary(newValue as List<PregnancyListEntity>, previousValue as HistorySummary?)
  }

  fun buildHistorySummary(data: List<PregnancyListEntity>, previousValue: HistorySummary?):HistorySummary {
    val pastPregnancies = ArrayList<String>()
    val resultData = mutableMapOf<String, List<String>>()

    // Start from the date the first pregnancy was added
    var lastModified: Date? = data.takeIf { it.isNotEmpty() }?.get(0)?.dateAdded?.parseDateTime(
      "yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    // Each entity adds exactly one string to pastPregnancies, in input order.
    data.forEach {
      pregnancyDetails.clear()
      complicationsDetails.clear()
      babyDetails.clear()

      when(it.pregnancyType){
        "DELIVERY", "MULTI_DELIVERY"->{

          pregnancyDetails.append(deliveryLabel(it.pregnancyType))

          //Date of Delivery
          it.dateDelivery?.let { date ->
            pregnancyDetails.append("on ",formatDisplayDate(date))
          }

          //GA at delivery
          it.gestationalAgeAtDelivery?.let{ weeks ->
            pregnancyDetails.append("\n", "$weeks weeks GA at delivery")
          }

          //complications
          it.complications?.let { complications ->
            if(complications.isNotEmpty()) appendComplications(complications)
          }

          // append baby info
          it.babies?.let { babies ->
            if (babies.isNotEmpty()) appendBabyInfo(babies)
          }

        }
        else-> {
          pregnancyDetails.append("${it.title}", "\n")
        }
      }
      // Folds dateAdded across all entries, so dates of 1 Mar, 5 Mar and 2 Mar leave 5 Mar.
      lastModified = laterDate(
        lastModified,
        it.dateAdded?.parseDateTime("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
      )
      pastPregnancies.add(pregnancyDetails.toString())
    }

    // The labels are keyed only with exactly one section, at least two subsections, and
    // PAST_PREGNANCIES first. Otherwise resultData stays empty and lastModified keeps the latest
    // dateAdded.
    client?.sections?.let { sections ->
      if (sections.size == 1 && sections[0].subSections.size >= 2 && sections[0].subSections[0].subSection == "PAST_PREGNANCIES") {
        val section = sections[0]

        resultData[section.subSections[0].label] = pastPregnancies

        // The second subsection must have at least one question, or this index throws.
        val other = section.subSections[1].questions[0].answerDto?.value
        resultData[section.subSections[1].label] =
          if(other.isNullOrEmpty()) listOf() else listOf(other)

        // Without any pregnancy or other answer there is no update date
        lastModified =
          if (pastPregnancies.isNotEmpty() || !other.isNullOrEmpty()) laterDate(lastModified, section.statusDateChanged) else null
      }
    }

    return HistorySummary(lastModified, entryWithList = resultData)
  }


}
