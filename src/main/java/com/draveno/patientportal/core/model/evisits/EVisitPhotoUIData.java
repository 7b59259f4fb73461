/*
 * Pairs an XmlFileAttachment with a File image inside a UIDataContainer. Both fields start null,
 * and each setter stores the reference it is given, null included; nothing here checks that the
 * two belong together.
 */
package com.draveno.patientportal.core.model.evisits;

import com.draveno.patientportal.core.model.ui.UIDataContainer;
import com.draveno.patientportal.core.model.xml.m2.XmlFileAttachment;

import java.io.File;

public class EVisitPhotoUIData extends UIDataContainer {

    private XmlFileAttachment fileAttachment;
    private File fileImage;

    public XmlFileAttachment getFileAttachment() {
        return fileAttachment;
    }

    public File getFileImage() {
        return fileImage;
    }

    public void setFileAttachment(XmlFileAttachment fileAttachment) {
        this.fileAttachment = fileAttachment;
    }

    public void setFileImage(File fileImage) {
        this.fileImage = fileImage;
    }

}
