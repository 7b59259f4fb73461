package com.draveno.patientportal.core.model.appointments;

/**
 * This class is to map a day of the week and its availability to choose
 *
 */
public class AvailableOption {
    /**
     * false until setAvailable is called. Only available days are included in the
     * AppointmentVisitDTO weekdays.
     */
    private boolean available;
    private String dayTitle;

    public AvailableOption(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }
}
