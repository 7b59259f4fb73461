/*
 * Person record that adds a middle name, a prefix, two email addresses, races, an ethnic group and
 * a marital status to BasePersonDTO. It is read through Gson's @Expose fields and written to an
 * Android Parcel. Races are held as a list: getRace returns the first entry or null, and both
 * addRace and setRace append rather than replace. Both constructors are package-private, and the
 * Parcel constructor reads the fields in the order writeToParcel writes them after the base
 * fields.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.EthnicGroup;
import com.draveno.patientportal.core.enums.MaritalStatus;
import com.draveno.patientportal.core.enums.Race;

import java.util.ArrayList;
import java.util.List;

public class PersonDTO extends BasePersonDTO {

    private static final long serialVersionUID = -6857781597642649767L;

    private boolean enforceValidation = false;

    @Expose
    private String middleName;

    @Expose
    private String prefix;

    @Expose
    private String email;

    @Expose
    private String emailAlt;

    @Expose
    private List<Race> races;

    @Expose
    private EthnicGroup ethnicGroup;

    @Expose
    private MaritalStatus maritalStatus;

    public void addRace(Race race) {
        // Creates the list on first use; a null race still creates the list but is not added.
        if (races == null) {
            races = new ArrayList<Race>();
        }
        if (race != null) {
            races.add(race);
        }
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getEmailAlt() {
        return emailAlt;
    }

    public final EthnicGroup getEthnicGroup() {
        return ethnicGroup;
    }

    public final MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Returns only the first of possibly several races; null when the list is absent or empty.
     */
    public Race getRace() {
        if (races != null && !races.isEmpty()) {
            return races.get(0);
        }
        return null;
    }

    public List<Race> getRaces() {
        return races;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setEmailAlt(String emailAlt) {
        this.emailAlt = emailAlt;
    }

    public final void setEthnicGroup(EthnicGroup ethnicGroup) {
        this.ethnicGroup = ethnicGroup;
    }

    public final void setMaritalStatus(MaritalStatus maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRace(Race race) {
        // Unlike addRace, this appends a null argument too, so getRaces may then contain null.
        if (races == null) {
            races = new ArrayList<Race>();
        }
        races.add(race);
    }

    public void setRaces(List<Race> races) {
        this.races = races;
    }

    /**
     *
     * Required for serialization mechanism.
     */
    PersonDTO() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.middleName);
        dest.writeString(this.prefix);
        dest.writeString(this.email);
        dest.writeString(this.emailAlt);
        // The enums below travel as ordinals with -1 for null, so reordering the EthnicGroup or
        // MaritalStatus constants changes what older parcels decode to.
        dest.writeList(this.races);
        dest.writeInt(this.ethnicGroup == null ? -1 : this.ethnicGroup.ordinal());
        dest.writeInt(this.maritalStatus == null ? -1 : this.maritalStatus.ordinal());
        // Written as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.enforceValidation ? (byte) 1 : (byte) 0);
    }

    PersonDTO(Parcel in) {
        super(in);
        this.middleName = in.readString();
        this.prefix = in.readString();
        this.email = in.readString();
        this.emailAlt = in.readString();
        // The list is allocated before readList fills it, so races is non-null after unparceling.
        this.races = new ArrayList<Race>();
        in.readList(this.races, Race.class.getClassLoader());
        int tmpEthnicGroup = in.readInt();
        this.ethnicGroup = tmpEthnicGroup == -1 ? null : EthnicGroup.values()[tmpEthnicGroup];
        int tmpMaritalStatus = in.readInt();
        this.maritalStatus = tmpMaritalStatus == -1 ? null : MaritalStatus.values()[tmpMaritalStatus];
        this.enforceValidation = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
