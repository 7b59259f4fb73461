package com.draveno.patientportal.core.enums;

/**
 * A MIME type with one file extension (with its leading dot). A type with several extensions has
 * one constant per extension; the first declared is the one fromType gives.
 */
public enum MimeType {
    APPLICATION_PDF_PDF("application/pdf", ".pdf"),
    APPLICATION_XML_XML("application/xml", ".xml"),
    APPLICATION_PLAIN_TEXT("application/plain", ".text"),
    IMAGE_PNG_PNG("image/png", ".png"),
    IMAGE_BMP_BMP("image/bmp", ".bmp"),
    IMAGE_JPEG_JPEG("image/jpeg", ".jpeg"),
    IMAGE_JPEG_JPG("image/jpeg", ".jpg"),
    IMAGE_JPEG_JPE("image/jpeg", ".jpe"),
    IMAGE_JPEG_JFIF("image/jpeg", ".jfif"),
    IMAGE_PJPEG_JPEG("image/pjpeg", ".jpeg"),
    IMAGE_PJPEG_JPG("image/pjpeg", ".jpg"),
    IMAGE_PJPEG_JPE("image/pjpeg", ".jpe"),
    IMAGE_PJPEG_JFIF("image/pjpeg", ".jfif"),
    TEXT_PLAIN_TXT("text/plain", ".txt"),
    TEXT_PLAIN_TEXT("text/plain", ".text"),
    TEXT_PLAIN_C("text/plain", ".c"),
    TEXT_PLAIN_CC("text/plain", ".cc"),
    TEXT_PLAIN_COM("text/plain", ".com"),
    TEXT_PLAIN_CONF("text/plain", ".conf"),
    TEXT_PLAIN_CPLUSPLUS("text/plain", ".c++"),
    TEXT_PLAIN_CXX("text/plain", ".cxx"),
    TEXT_PLAIN_DEF("text/plain", ".def"),
    TEXT_PLAIN_F("text/plain", ".f"),
    TEXT_PLAIN_F90("text/plain", ".f90"),
    TEXT_PLAIN_FOR("text/plain", ".for"),
    TEXT_PLAIN_G("text/plain", ".g"),
    TEXT_PLAIN_H("text/plain", ".h"),
    TEXT_PLAIN_HH("text/plain", ".hh"),
    TEXT_PLAIN_IDC("text/plain", ".idc"),
    TEXT_PLAIN_JAV("text/plain", ".jav"),
    TEXT_PLAIN_JAVA("text/plain", ".java"),
    TEXT_PLAIN_LIST("text/plain", ".list"),
    TEXT_PLAIN_LOG("text/plain", ".log"),
    TEXT_PLAIN_LST("text/plain", ".lst"),
    TEXT_PLAIN_M("text/plain", ".m"),
    TEXT_PLAIN_MAR("text/plain", ".mar"),
    TEXT_PLAIN_PL("text/plain", ".pl"),
    TEXT_PLAIN_SDML("text/plain", ".sdml");

    private final String type;
    private final String extension;

    MimeType(String type, String extension) {
        this.type = type;
        this.extension = extension;
    }

    public String getType() {
        return type;
    }

    public String getExtension() {
        return extension;
    }

    /** The first constant of the given MIME type, ignoring case; null when none or type is null. */
    public static MimeType fromType(String type) {
        if (type != null) {
            for (MimeType mimeType : values()) {
                if (mimeType.type.equalsIgnoreCase(type)) {
                    return mimeType;
                }
            }
        }
        return null;
    }
}
