/*
 * Pulls display values out of parsed visit models: the first chief complaint, a visit's complaint
 * name, the primary provider's name, and whether a status string means completed.
 */
package com.draveno.patientportal.core.utils;

import android.text.TextUtils;

import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaint;
import com.draveno.patientportal.core.model.xml.m2.XmlFirmUser;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.draveno.patientportal.core.model.xml.m2.XmlVisit;

public abstract class VisitUtils {

	public static XmlChiefComplaint getFirstChiefComplaint(XmlM2 m2) {
		// Any null link or empty list along this path returns null instead of throwing.
		try {
			return m2.xmlFirmUser.get(0).xmlVisits.xmlVisit.get(0).xmlChiefComplaints.xmlChiefComplaint.get(0);
		} catch (NullPointerException | IndexOutOfBoundsException npe) {
			return null;
		}
	}

	/**
	 * Returns "" when the visit has no complaints. The visit itself must not be null.
	 */
	public static String getChiefComplaintName(XmlVisit visit) {
		if (visit.xmlChiefComplaints != null &&
				visit.xmlChiefComplaints.xmlChiefComplaint != null &&
				!visit.xmlChiefComplaints.xmlChiefComplaint.isEmpty())
			return visit.xmlChiefComplaints.xmlChiefComplaint.get(0).name;
		else
			return "";
	}

	public static String getPrimaryProviderName(XmlVisit visit) {
		XmlFirmUser provider = visit.primaryProvider.xmlFirmUser;
		// Last name "Doe", first name "Jane" and suffix "MD" give "Doe, Jane MD". Without a
		// suffix, trim removes the trailing space, giving "Doe, Jane".
		StringBuilder name = new StringBuilder(String.format("%s, %s ", provider.lastName, provider.firstName));
		if (!TextUtils.isEmpty(provider.suffixName)) {
			name.append(provider.suffixName);
		}

		return name.toString().trim();
	}

	public static boolean isCompleted(String status) {
		// Putting the constant first makes a null status return false.
		return "completed".equalsIgnoreCase(status);
	}
}
