/*
 * Holds a drug's id and name. Gson fills it through its exposed fields, and Parcelable lets it
 * travel between Android components. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A drug at a route (for example "amoxicillin oral"), as a drug screen reports it for a current
 * medication.
 */
public class RoutedDrugDTO implements Parcelable {

    /**
     * Rebuilds instances from a parcel through the protected constructor.
     */
    public static final Creator<RoutedDrugDTO> CREATOR = new Creator<RoutedDrugDTO>() {
        @Override
        public RoutedDrugDTO createFromParcel(Parcel source) {
            return new RoutedDrugDTO(source);
        }

        @Override
        public RoutedDrugDTO[] newArray(int size) {
            return new RoutedDrugDTO[size];
        }
    };

    @Expose
    private long id;
    @Expose
    private String name;

    /**
     * An empty constructor, so Gson can create the object before setting its fields.
     */
    public RoutedDrugDTO() {
    }

    /**
     * Must read id then name, mirroring writeToParcel; a different order would mix up the values.
     */
    protected RoutedDrugDTO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the parcel constructor depends on.
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }
}
