/*
 * Describes one file attachment whose @Expose fields Gson fills, and which can be sent through a
 * Parcel together with its nested FirmUserProjection and StaffProjection objects. writeToParcel
 * and the Parcel constructor follow one order: the scalar values first and the three nested
 * objects last. Dates travel as epoch milliseconds, with -1 standing for null. The public no-arg
 * constructor gives Gson and callers an empty instance whose ints are 0 and whose objects are
 * null.
 */
package com.draveno.patientportal.core.model.melvovel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.model.json.patientportal.staff.StaffProjection;

import java.util.Date;

public class FileAttachmentProjection implements Parcelable {

    @Expose private FirmUserProjection createdBy;
    @Expose private Date dateCreated;
    @Expose private Date dateModified;
    @Expose private String encryptedId;
    @Expose private String fileName;
    @Expose private String fileNameExtension;
    @Expose private int fileSize;
    @Expose private String fileType;
    @Expose private int id;
    @Expose private String inlineFilePath;
    @Expose private FirmUserProjection modifiedBy;
    @Expose private String title;
    @Expose private StaffProjection uploadBy;

    public FileAttachmentProjection() {
        // Empty constructor
    }

    public FirmUserProjection getCreatedBy() {
        return createdBy;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public String getEncryptedId() {
        return encryptedId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameExtension() {
        return fileNameExtension;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public String getInlineFilePath() {
        return inlineFilePath;
    }

    public FirmUserProjection getModifiedBy() {
        return modifiedBy;
    }

    public String getTitle() {
        return title;
    }

    public StaffProjection getUploadBy() {
        return uploadBy;
    }

    public void setCreatedBy(FirmUserProjection createdBy) {
        this.createdBy = createdBy;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileNameExtension(String fileNameExtension) {
        this.fileNameExtension = fileNameExtension;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInlineFilePath(String inlineFilePath) {
        this.inlineFilePath = inlineFilePath;
    }

    public void setModifiedBy(FirmUserProjection modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadBy(StaffProjection uploadBy) {
        this.uploadBy = uploadBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 and a set date as its getTime() milliseconds. For example,
        // a date at 1000 ms is written as 1000 and read back as new Date(1000).
        dest.writeLong(this.dateCreated != null ? this.dateCreated.getTime() : -1);
        dest.writeLong(this.dateModified != null ? this.dateModified.getTime() : -1);
        dest.writeString(this.encryptedId);
        dest.writeString(this.fileName);
        dest.writeString(this.fileNameExtension);
        dest.writeInt(this.fileSize);
        dest.writeString(this.fileType);
        dest.writeInt(this.id);
        dest.writeString(this.inlineFilePath);
        dest.writeString(this.title);
        // The nested objects go last, through writeParcelable, which also records a null reference
        // so that the matching readParcelable returns null.
        dest.writeParcelable(this.createdBy, flags);
        dest.writeParcelable(this.modifiedBy, flags);
        dest.writeParcelable(this.uploadBy, flags);
    }

    public static final Parcelable.Creator<FileAttachmentProjection> CREATOR = new Parcelable.Creator<FileAttachmentProjection>() {
        @Override
        public FileAttachmentProjection createFromParcel(Parcel source) {
            return new FileAttachmentProjection(source);
        }

        @Override
        public FileAttachmentProjection[] newArray(int size) {
            return new FileAttachmentProjection[size];
        }
    };

    /**
     * Package-private, so CREATOR and code in the same package can call it. It must read exactly
     * what writeToParcel wrote and in the same order, or every later field picks up the wrong
     * value.
     */
    FileAttachmentProjection(Parcel in) {
        long tmpDateCreated = in.readLong();
        // -1 marks a null date, matching the writer. Any other value becomes a Date of that many
        // milliseconds.
        this.dateCreated = tmpDateCreated == -1 ? null : new Date(tmpDateCreated);
        long tmpDateModified = in.readLong();
        this.dateModified = tmpDateModified == -1 ? null : new Date(tmpDateModified);
        this.encryptedId = in.readString();
        this.fileName = in.readString();
        this.fileNameExtension = in.readString();
        this.fileSize = in.readInt();
        this.fileType = in.readString();
        this.id = in.readInt();
        this.inlineFilePath = in.readString();
        this.title = in.readString();
        // Each readParcelable call gets the class loader of the type that was written so the
        // nested object can be rebuilt. uploadBy needs StaffProjection's loader rather than
        // FirmUserProjection's.
        this.createdBy = in.readParcelable(FirmUserProjection.class.getClassLoader());
        this.modifiedBy = in.readParcelable(FirmUserProjection.class.getClassLoader());
        this.uploadBy = in.readParcelable(StaffProjection.class.getClassLoader());
    }

}
