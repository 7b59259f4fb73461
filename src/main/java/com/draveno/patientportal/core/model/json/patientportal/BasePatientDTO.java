package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A patient data transfer object.
 */
public class BasePatientDTO extends FirmUserDTO {

    /** The constant serialVersionUID. */
    private static final long serialVersionUID = 7360594391081428986L;
    /** Creator for parcelable implementation. */
    public static final Parcelable.Creator<BasePatientDTO> CREATOR =
            new Parcelable.Creator<BasePatientDTO>() {
                public BasePatientDTO createFromParcel(Parcel in) {
                    // Always builds a BasePatientDTO, never a subclass.
                    return new BasePatientDTO(in);
                }

                public BasePatientDTO[] newArray(int size) {
                    return new BasePatientDTO[size];
                }
            };

    /**
     * Instantiates a new Patient dto.
     */
    public BasePatientDTO() {
        //default
    }

    /**
     * Constructor for parcelable
     *
     * @param in parcel to read the BasePatientDTO from
     */
    protected BasePatientDTO(Parcel in) {
        // No fields are added here, so the parcel layout is exactly FirmUserDTO's.
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
