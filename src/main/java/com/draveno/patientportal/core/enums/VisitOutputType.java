/*
 * Lists the kinds of visit output documents, each with a file name stem, a display label and a
 * file extension, and builds a base file name by joining stem and extension with a dot.
 */
package com.draveno.patientportal.core.enums;

public enum VisitOutputType {
	VISIT("Visit", "Visit Note", "pdf"),
	CMS1500("CMS1500", "CMS1500", "pdf"),
	ENCOUNTER("Encounter", "Visit Encounter Form", "pdf"),
	HANDOUT("Handout", "Visit Handout", "pdf"),
	PATIENT_EDUCATION("PatientEducation", "Patient Education", "pdf"),
	PATHREQ("PathReq", "Visit Path Req", "pdf"),
	RX("Rx", "Visit Rx Form", "pdf"),
	TESTS("Tests", "Visit Tests", "pdf"),
	GLASSES_CONTACTS("Glasses/Contacts Rx", "Glasses/Contacts Rx Form", "pdf"),
	CCR("CCR", "Continuity of Care Record", "xml"),
	HL7("HL7", "HL7 Message", "txt"),
	IMAGING_INTERPRETATION("ImgagingInterpretation", "Imaging Interpertation", "pdf"),
	ENT_REPORT("ENTReport", "ENT Report", "pdf"),
	/**
	 * The three CCD outputs use the two-part extension "ccda.xml", so getBaseFileName yields e.g.
	 * "ClinicalSummary_CCD.ccda.xml".
	 */
	CLINICAL_OFFICE_VISIT_SUMMARY("ClinicalSummary_CCD", "Clinical Summary CCD", "ccda.xml"),
	TRANSITION_OF_CARE("TOC_CCD", "Transition of Care CCD", "ccda.xml"),
	VIEW_DOWNLOAD_TRANSMIT("VDT_CCD", "View/Download/Transmit CCD", "ccda.xml"),
	VISIT_ONE_COLUMN("VisitSingleColumnTextOnly", "Visit Note, One Column Layout, Text Only", "pdf")
	;

	private String value;
	private String label;
	private String fileType;

	VisitOutputType(String value, String label, String fileType) {
		this.value = value;
		this.label = label;
		this.fileType = fileType;
	}

	/**
	 * Plain concatenation with no escaping: VISIT gives "Visit.pdf", HL7 gives "HL7.txt", and any
	 * slash or space in the stem is kept as is.
	 */
	public String getBaseFileName() {
		return value + "." + fileType;
	}

	/**
	 * Returns only the stem, without the extension; getBaseFileName gives the full name.
	 */
	public String getFileName() {
		return value;
	}

	public String getFileType() {
		return fileType;
	}

	public String getLabel() {
		return label;
	}
}
