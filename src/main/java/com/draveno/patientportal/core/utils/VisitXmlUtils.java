/*
 * Reads a parsed XmlVisit: it null-checks chief complaints and HPI questions, joins HPI answers,
 * gathers and sorts attachments from the first complaint's body-location responses, and formats
 * durations. buildDrawingImages takes the flattened temp file list from CameraUtils and keeps
 * files whose names start with a prefix and whose bitmap the app CacheStore can read. It then
 * re-encodes each kept file as JPEG bytes.
 */
package com.draveno.patientportal.core.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaint;
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaints;
import com.draveno.patientportal.core.model.xml.m2.XmlDrawingImage;
import com.draveno.patientportal.core.model.xml.m2.XmlFileAttachment;
import com.draveno.patientportal.core.model.xml.m2.XmlFileAttachments;
import com.draveno.patientportal.core.model.xml.m2.XmlHpiAnswer;
import com.draveno.patientportal.core.model.xml.m2.XmlHpiBodyLocationPickerResponse;
import com.draveno.patientportal.core.model.xml.m2.XmlHpiQuestion;
import com.draveno.patientportal.core.model.xml.m2.XmlHpiQuestions;
import com.draveno.patientportal.core.model.xml.m2.XmlVisit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.cache.CacheStore;

public abstract class VisitXmlUtils {
    /**
     * The visit itself must be non-null; each nested level is null-checked.
     */
    public static boolean hasChiefComplaints(XmlVisit visit) {
        return visit.xmlChiefComplaints != null && visit.xmlChiefComplaints.xmlChiefComplaint != null &&
                !visit.xmlChiefComplaints.xmlChiefComplaint.isEmpty();

    }

    public static boolean hasHpiQuestions(XmlChiefComplaint complaint){
        return complaint != null && complaint.xmlHpiQuestions != null &&
                complaint.xmlHpiQuestions.xmlHpiQuestion != null && !complaint.xmlHpiQuestions.xmlHpiQuestion.isEmpty();
    }

    /**
     * Every answer adds ", " and the last two characters are cut off, so ["a", "b"] builds "a, b,
     * " and returns "a, b". An empty list returns "", and a null value appears as "null".
     */
    public static String joinHpiAnswers(List<XmlHpiAnswer> xmlHpiAnswers) {
        StringBuilder stringBuilder = new StringBuilder();
        for (XmlHpiAnswer xmlHpiAnswer : xmlHpiAnswers) {
            stringBuilder.append(xmlHpiAnswer.value);
            stringBuilder.append(", ");
        }
        if (stringBuilder.length() > 0) {
            return stringBuilder.substring(0, stringBuilder.length() - 2);
        }
        return "";
    }

    /**
     * Only the first chief complaint is read. The result is never null, and its list is empty when
     * there are no complaints or responses; sorting runs only when responses exist.
     */
    public static XmlFileAttachments collectVisitAttachments(XmlVisit visit) {
        XmlFileAttachments attachments = new XmlFileAttachments();
        attachments.xmlFileAttachment = new ArrayList<>();
        if (hasChiefComplaints(visit)) {
            if (visit.xmlChiefComplaints.xmlChiefComplaint.get(0).xmlHpiBodyLocationPickerResponse != null) {
                for (XmlHpiBodyLocationPickerResponse xmlHpiBodyLocationPickerResponse : visit.xmlChiefComplaints
                        .xmlChiefComplaint.get(0).xmlHpiBodyLocationPickerResponse) {
                    if (xmlHpiBodyLocationPickerResponse.xmlFileAttachments != null &&
                            xmlHpiBodyLocationPickerResponse.xmlFileAttachments.xmlFileAttachment != null) {
                        attachments.xmlFileAttachment.addAll(xmlHpiBodyLocationPickerResponse.xmlFileAttachments.xmlFileAttachment);
                    }
                }

                sortAttachmentsByTitle(attachments.xmlFileAttachment);
            }

        }

        return attachments;
    }

    private static int compareAttachmentTitles(XmlFileAttachment a, XmlFileAttachment b) {
        return a.title.compareToIgnoreCase(b.title);
    }

    private static void sortAttachmentsByTitle(List attachments) {
        Collections.sort(attachments, (a, b) -> compareAttachmentTitles((XmlFileAttachment) a, (XmlFileAttachment) b));
    }

    /**
     * A null count prints as 0, so all-null input gives "0 day(s), 0 week(s), 0 month(s), 0
     * year(s)".
     */
    public static String formatDuration(XmlHpiQuestion xmlHpiQuestion) {
        return String.format(Locale.getDefault(), "%d day(s), %d week(s), %d month(s), %d year(s)",
                xmlHpiQuestion.days == null ? 0 : xmlHpiQuestion.days,
                xmlHpiQuestion.weeks == null ? 0 : xmlHpiQuestion.weeks,
                xmlHpiQuestion.months == null ? 0 : xmlHpiQuestion.months,
                xmlHpiQuestion.years == null ? 0 : xmlHpiQuestion.years);
    }

    public static List<XmlDrawingImage> buildDrawingImages(Context context, String prefix) {
        List<XmlDrawingImage> drawingImages = new ArrayList<>();
        List<File> files = CameraUtils.listTempFiles(context);
        for (File file : files) {
            // Only the first character of the name is compared, case-sensitively, so prefix must
            // be one character long to match anything.
            String fileName = file.getName().substring(0,1);
            // A null cache store skips every file, so the result is then empty.
            CacheStore cs = EMAApplication.getCacheStore();
            if(fileName.equals(prefix) && cs != null && cs.readBitmap(file.getAbsolutePath()) != null) {
                XmlDrawingImage drawingImage = new XmlDrawingImage();
                drawingImage.imageTitle = file.getName();
                // The bitmap is read a second time here. JPEG compression at quality 90 into an
                // in-memory stream gives the bytes stored on the image.
                Bitmap bitmap = cs.readBitmap(file.getAbsolutePath());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                drawingImage.xmlDrawingImageBlock = stream.toByteArray();
                drawingImages.add(drawingImage);
            }
        }
        return drawingImages;
    }
}
