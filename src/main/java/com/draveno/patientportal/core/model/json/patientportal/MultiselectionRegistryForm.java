/*
 * Holds one selectable entry of a form: its selected flag, a free-text other value, a label and a
 * value, plus a second diff pair of selection and other value, and subtitle and section text. Only
 * selected, otherValue, label and value carry @Expose, so Gson set to skip unexposed fields
 * handles just those four. writeToParcel, however, sends all eight fields through a Parcel.
 * equalsWithoutDiff matches two entries by selection and other value alone.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.Expose;

public class MultiselectionRegistryForm implements Parcelable {
    @Expose
    private boolean selected = false;

    @Expose
    private String otherValue = null;

    @Expose
    private String label;

    @Expose
    private String value;

    /**
     * A boxed Boolean, so it can be null as well as true or false; the non-parcel constructors
     * other than the four-argument one leave it null.
     */
    private Boolean diffSelected;

    private String diffOtherValue = null;

    private String subTitle;

    private String section;

    public MultiselectionRegistryForm() {
        super();
    }

    /**
     * The String argument is neither parsed nor stored; it only goes into a warning log line. The
     * result therefore has the same defaults as the no-argument constructor: selected is false and
     * every String is null.
     */
    public MultiselectionRegistryForm(String s) {
        super();
        Log.w("MultiselctionRegistry",
                "***************** Stripes called consructor MultiselectionRegistryForm() with arg: " + s);
    }

    public MultiselectionRegistryForm(boolean selected, String otherValue) {
        super();
        this.selected = selected;
        this.otherValue = otherValue;
    }

    /**
     * Runs the two-argument constructor first and then sets the diff pair; label, value, subTitle
     * and section stay null.
     */
    public MultiselectionRegistryForm(boolean selected, String otherValue, Boolean diffSelected, String diffOtherValue) {
        this(selected, otherValue);
        this.diffSelected = diffSelected;
        this.diffOtherValue = diffOtherValue;
    }

    /**
     * equals is not overridden, so it compares identity; this method compares only otherValue and
     * selected. The runtime classes must match exactly, so a subclass instance never matches. For
     * example, (true, "x") matches (true, "x", false, "y") because the diff pair is ignored.
     * (true, null) does not match (true, "") because a null otherValue only matches null.
     */
    public boolean equalsWithoutDiff(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MultiselectionRegistryForm other = (MultiselectionRegistryForm) obj;
        if (otherValue == null) {
            if (other.otherValue != null) {
                return false;
            }
        } else if (!otherValue.equals(other.otherValue)) {
            return false;
        }
        if (selected != other.selected) {
            return false;
        }
        return true;
    }


    public String getDiffOtherValue() {
        return diffOtherValue;
    }

    public Boolean getDiffSelected() {
        return diffSelected;
    }

    public String getLabel() {
        return label;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public String getSection() {
        return section;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDiffOtherValue(String diffOtherValue) {
        this.diffOtherValue = diffOtherValue;
    }

    public void setDiffSelected(Boolean diffSelected) {
        this.diffSelected = diffSelected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.otherValue);
        dest.writeString(this.label);
        dest.writeString(this.value);
        // writeValue records a type tag ahead of the value, which lets a null Boolean survive the
        // round trip; readValue then rebuilds it using the Boolean class loader. All eight writes
        // must stay in the same order as the reads in the Parcel constructor.
        dest.writeValue(this.diffSelected);
        dest.writeString(this.diffOtherValue);
        dest.writeString(this.subTitle);
        dest.writeString(this.section);
    }

    protected MultiselectionRegistryForm(Parcel in) {
        this.selected = in.readByte() != 0;
        this.otherValue = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.diffSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.diffOtherValue = in.readString();
        this.subTitle = in.readString();
        this.section = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<MultiselectionRegistryForm> CREATOR = new Parcelable.Creator<MultiselectionRegistryForm>() {
        @Override
        public MultiselectionRegistryForm createFromParcel(Parcel source) {
            return new MultiselectionRegistryForm(source);
        }

        @Override
        public MultiselectionRegistryForm[] newArray(int size) {
            return new MultiselectionRegistryForm[size];
        }
    };

    private static final long serialVersionUID = -294640638834178078L;
}
