/*
 * Enum of the two CCDA download variants: each constant bundles two string resource ids, a
 * relative endpoint path with a {visitId} placeholder, a MIME type taken from FileUtils.FILE_TYPE
 * and a file extension.
 */
package com.draveno.patientportal.core.utils;

import com.draveno.patientportal.R;

/**
 * Type of CCDA to download.
 */
public enum CCDADownloadUtils$TYPE {
    PDF(R.string.ccda_pdf, R.string.downloading_ccda_pdf,
            "ema/ws/v3/visits/{visitId}/ccd/inline", FileUtils.FILE_TYPE.PDF.getMimeType(), "pdf"),
    XML(R.string.ccda_xml, R.string.downloading_ccda_xml,
            "ema/ws/v3/visits/{visitId}/ccd/xml", FileUtils.FILE_TYPE.XML.getMimeType(), "xml");

    /**
     * These fields are neither private nor final, so code in this package reads them directly.
     */
    int mTitle;
    int mDescription;
    String mUrl;
    String mMimeType;
    String mExtension;

    CCDADownloadUtils$TYPE(int title, int description, String url, String mimeType, String extension) {
        mTitle = title;
        mDescription = description;
        mUrl = url;
        mMimeType = mimeType;
        mExtension = extension;
    }
}
