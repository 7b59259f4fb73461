/*
 * Helpers for file transfer: building OkHttp multipart parts and bodies for uploads, writing a
 * download ResponseBody to a file through copyStream, and building a share intent whose content
 * URI comes from FileProvider. FILE_TYPE maps a path's extension to an icon and a primary MIME
 * type through its MimeType lists, falling back to PDF. Checked I/O failures in
 * writeResponseToFile escape unchecked through sneakyThrow.
 */
package com.draveno.patientportal.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.enums.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class FileUtils {
    /**
     * Creates a multipart form part for file upload.
     *
     * @param image image converted to bytes
     * @return multipart form part
     */
    public static MultipartBody.Part createMultipartPart(String partName, String fileName, byte[] image) {
        // A null image becomes a one-element zero byte array, so a part is still built and sends
        // one byte.
        if (image == null) {
            image = new byte[1];
        }

        final RequestBody requestFile =
                RequestBody.create(image, MediaType.parse("multipart/form-data"));

        return MultipartBody.Part.createFormData(partName, fileName, requestFile);
    }

    /**
     * Wraps plain text as a form-field body, with the same multipart/form-data content type as the
     * file parts.
     */
    public static RequestBody createMultipartBody(String description) {
        return RequestBody.create(description, MediaType.parse("multipart/form-data"));
    }

    /**
     * A missing file is created first; an existing one is truncated by FileOutputStream and
     * overwritten. Any failure, including a checked IOException, is rethrown unchecked, and once
     * the copy starts copyStream closes both streams.
     */
    public static void writeResponseToFile(File destFile, ResponseBody response) {
        try {
            if (!destFile.exists()) {
                if (destFile.createNewFile()) {
                    copyStream(response.byteStream(), new FileOutputStream(destFile));
                } else {
                    throw new IOException("failed to create dest file");
                }
            } else {
                copyStream(response.byteStream(), new FileOutputStream(destFile));
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Copies in 4096-byte chunks until end of stream. Both streams are closed when the copy
     * finishes or fails, so the caller must not use them again.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        try {
            int read;
            byte[] bytes = new byte[4096];
            while ((read = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, read);
            }
        } finally {
            // The nested finally closes the input even if closing the output throws.
            try {
                outputStream.close();
            } finally {
                inputStream.close();
            }
        }
    }

    public static Intent createShareIntent(Context context, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
        // paths configured for this authority.
        Uri uri = FileProvider.getUriForFile(context, "com.draveno.patientportal.fileprovider", file);
        return new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .setType("application/pdf")
                .setFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Each type pairs a drawable icon with MimeType entries; the first entry is the one
     * getMimeType reports.
     */
    public enum FILE_TYPE {
        PDF(R.drawable.pdf_document
                , new MimeType[] {
                MimeType.APPLICATION_PDF_PDF
        }), 
        XML(R.drawable.xml_document, new MimeType[] {
                MimeType.APPLICATION_XML_XML
        }), 
        TXT(R.drawable.text_document, new MimeType[] {
                MimeType.TEXT_PLAIN_TXT,
                MimeType.APPLICATION_PLAIN_TEXT,
                MimeType.TEXT_PLAIN_C,
                MimeType.TEXT_PLAIN_CC,
                MimeType.TEXT_PLAIN_COM,
                MimeType.TEXT_PLAIN_CONF,
                MimeType.TEXT_PLAIN_CPLUSPLUS,
                MimeType.TEXT_PLAIN_CXX,
                MimeType.TEXT_PLAIN_DEF,
                MimeType.TEXT_PLAIN_F,
                MimeType.TEXT_PLAIN_F90,
                MimeType.TEXT_PLAIN_FOR,
                MimeType.TEXT_PLAIN_G,
                MimeType.TEXT_PLAIN_H,
                MimeType.TEXT_PLAIN_HH,
                MimeType.TEXT_PLAIN_IDC,
                MimeType.TEXT_PLAIN_JAV,
                MimeType.TEXT_PLAIN_JAVA,
                MimeType.TEXT_PLAIN_LIST,
                MimeType.TEXT_PLAIN_LOG,
                MimeType.TEXT_PLAIN_LST,
                MimeType.TEXT_PLAIN_M,
                MimeType.TEXT_PLAIN_MAR,
                MimeType.TEXT_PLAIN_PL,
                MimeType.TEXT_PLAIN_SDML,
                MimeType.TEXT_PLAIN_TEXT
        }),
        JPG(R.drawable.img_document, new MimeType[] {
                MimeType.IMAGE_JPEG_JFIF,
                MimeType.IMAGE_JPEG_JPG,
                MimeType.IMAGE_JPEG_JPE,
                MimeType.IMAGE_JPEG_JPEG,
                MimeType.IMAGE_PJPEG_JFIF,
                MimeType.IMAGE_PJPEG_JPE,
                MimeType.IMAGE_PJPEG_JPEG,
                MimeType.IMAGE_PJPEG_JPG
        
        });

        private final int mIcon;
        private final MimeType[] mMimeTypes;

            
            FILE_TYPE(int icon, MimeType[] mimeTypes) {
            mIcon = icon;
            mMimeTypes = mimeTypes;
        }

        /**
         * Takes the text after the last dot and compares it, ignoring case, with each MimeType
         * extension minus its first character, in declaration order; the first match wins. A null
         * or empty path, no dot, or an unknown extension gives PDF. For example "scan." splits to
         * just ["scan"] because split drops trailing empty strings, so it also gives PDF.
         */
        public static FILE_TYPE getType(String path) {
            if (!TextUtils.isEmpty(path)) {
                String[] chunks = path.split("\\.");
                if (chunks.length > 1) {
                    String ext = chunks[chunks.length - 1];
                    for (FILE_TYPE t : values()) {
                        for (MimeType m : t.mMimeTypes) {
                            if (m.getExtension().substring(1).equalsIgnoreCase(ext)) {
                                return t;
                            }
                        }
                    }
                }
            }
            return PDF;
        }

        public int getIcon() {
            return mIcon;
        }

        public String getMimeType() {
            return mMimeTypes[0].getType();
        }
    }
}
