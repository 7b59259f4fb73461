/*
 * Holds one lab-result attachment that is served by URL and sorts it by file extension, so callers
 * can pick image display, PDF handling or neither. Both checks read only fileNameExtension and
 * ignore case. A null extension makes both checks return false.
 */
package com.draveno.patientportal.core.model.labresults

import com.google.gson.annotations.Expose

/**
 * Model class for Lab Results attachments viewable via URL response
 *
 * @param fileNameExtension the file extension in the url of the URL result attachment
 * @param fileName the display name for the URL result attachment
 * @param inlineFilePath the url path for the URL result attachment
 * @param id the ID of the URL result attachment
 * @param title the name of the URL result attachment
 * @param fileType the file type for the URL result attachment
 * @param thumbnailUrl the thumbnail url for the URL result attachment
 */

data class URLResultAttachment(
    @Expose val fileNameExtension: String?,
    @Expose val fileName: String?,
    @Expose val inlineFilePath: String?,
    @Expose val id: Int?,
    @Expose val title: String?,
    @Expose val fileType: String?,
    @Expose val thumbnailUrl: String?
) {

    /**
     * Extensions are compared without a leading dot, so "PNG" matches but ".png" does not.
     */
    companion object {
        private const val JPEG_FILE_TYPE = "jpeg"
        private const val JPG_FILE_TYPE = "jpg"
        private const val PNG_FILE_TYPE = "png"
        private const val BMP_FILE_TYPE = "bmp"
        private const val GIF_FILE_TYPE = "gif"
        private const val PDF_FILE_TYPE = "pdf"
    }

    /**
     * Verifies if this URL result attachment is a image like "bmp", "gif", "jpeg", "jpg" or "png"
     *
     * @return true if this URL result attachment is a image, false otherwise
     */
    fun isImageFile() = when (fileNameExtension?.lowercase()) {
        // Example: "JPG" lowercases to "jpg" and returns true. "pdf" or a null extension falls to
        // else and returns false, so a PDF is never reported as an image.
        JPEG_FILE_TYPE,
        JPG_FILE_TYPE,
        PNG_FILE_TYPE,
        BMP_FILE_TYPE,
        GIF_FILE_TYPE -> true
        else -> false
    }

    /**
     * Verifies if this URL result attachment is a PDF file
     *
     * @return true if this URL result attachment is a PDF file, false otherwise
     */
    fun isPDFFile() = fileNameExtension?.equals(PDF_FILE_TYPE, true) ?: false
}
