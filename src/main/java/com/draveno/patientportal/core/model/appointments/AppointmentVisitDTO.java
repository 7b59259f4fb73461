/*
 * Carries a new visit request: appointment type, provider id, time of day, visit type and chosen
 * weekdays. The fields are marked @Expose for Gson serialization, and the class is Parcelable for
 * passing between components. The main constructor reduces a list of AvailableOption to the
 * weekday array, keeping only the days flagged available.
 */
package com.draveno.patientportal.core.model.appointments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold the information of the new visit to create.
 *
 */
public class AppointmentVisitDTO implements Parcelable {
    @Expose
    private String appointmentType;
    @Expose
    private int providerId;
    @Expose
    private String timeOfDay;
    @Expose
    private String visitType;
    @Expose
    private String[] weekdays;

    public AppointmentVisitDTO(String appointmentType, int providerId, String timeOfDay, String visitType,
                               List<AvailableOption> selectedDays) {
        this.appointmentType = appointmentType;
        this.providerId = providerId;
        this.timeOfDay = timeOfDay;
        this.visitType = visitType;
        this.weekdays = convertListToArray(selectedDays);
    }

    /**
     * Keeps the titles of available options in list order; for example Mon (available), Tue (not),
     * Wed (available) gives [Mon, Wed]. An empty list gives an empty array, and a null list throws
     * NullPointerException.
     */
    private String[] convertListToArray(List<AvailableOption> selectedDays) {
        List<String> finalList = new ArrayList<>();
        for (AvailableOption availableOption : selectedDays) {
            if (availableOption.isAvailable()) {
                finalList.add(availableOption.getDayTitle());
            }
        }

        return finalList.toArray(new String[finalList.size()]);
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getTimeOfDay() {
        return timeOfDay;
    }

    public String getVisitType() {
        return visitType;
    }

    public String[] getWeekdays() {
        // Returns a copy, so a caller's changes to the array don't reach this object.
        return weekdays.clone();
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setTimeOfDay(String timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public void setWeekdays(String[] weekdays) {
        // Stores a copy of the incoming array; passing null throws NullPointerException.
        this.weekdays = weekdays.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of writes must match the reads in the Parcel constructor below.
        out.writeString(appointmentType);
        out.writeInt(providerId);
        out.writeString(timeOfDay);
        out.writeString(visitType);
        out.writeStringArray(weekdays);
    }

    public static final Parcelable.Creator<AppointmentVisitDTO> CREATOR
            = new Parcelable.Creator<AppointmentVisitDTO>() {
        public AppointmentVisitDTO createFromParcel(Parcel in) {
            return new AppointmentVisitDTO(in);
        }

        public AppointmentVisitDTO[] newArray(int size) {
            return new AppointmentVisitDTO[size];
        }
    };

    AppointmentVisitDTO(Parcel in) {
        appointmentType = in.readString();
        providerId = in.readInt();
        timeOfDay = in.readString();
        visitType = in.readString();
        // Reads the array written by writeStringArray, length first, then each element.
        weekdays = in.createStringArray();
    }
}
