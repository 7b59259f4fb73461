/*
 * Holds a fee breakdown read from JSON by Gson and passes it between Android components as a
 * Parcelable. The breakdown has a firm fee, a processing fee and a total, each as a number and as
 * preformatted text, plus a payment-required flag. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them, so the two methods have to change together.
 */
package com.draveno.patientportal.core.model.json.visit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fees implements Parcelable {
    @Expose
    @SerializedName("firmFee")
    private Double mFirmFee;

    @Expose
    @SerializedName("firmFeeFormatted")
    private String mFirmFeeFormatted;

    @Expose
    @SerializedName("processingFee")
    private Double mProcessingFee;

    @Expose
    @SerializedName("processingFeeFormatted")
    private String mProcessingFeeFormatted;

    @Expose
    @SerializedName("total")
    private Double mTotal;

    @Expose
    @SerializedName("totalFormatted")
    private String mTotalFormatted;

    @Expose
    @SerializedName("paymentRequired")
    private boolean mPaymentRequired;

    /**
     * Reads three amount/text pairs and then the flag, the same sequence writeToParcel uses;
     * reordering either side shifts every later field.
     */
    protected Fees(Parcel in) {
        // readValue returns whatever boxed Double or null writeValue stored at this position; a
        // different type there would make the cast throw ClassCastException.
        mFirmFee = (Double) in.readValue(Double.class.getClassLoader());
        // readString returns null when a null string was written, so formatted text survives the
        // parcel unchanged.
        mFirmFeeFormatted = in.readString();
        mProcessingFee = (Double) in.readValue(Double.class.getClassLoader());
        mProcessingFeeFormatted = in.readString();
        mTotal = (Double) in.readValue(Double.class.getClassLoader());
        mTotalFormatted = in.readString();
        // The flag travels as one byte, so true is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        mPaymentRequired = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by name to rebuild Fees from a parcel, and newArray
     * returns an empty typed array of the requested length.
     */
    public static final Creator<Fees> CREATOR = new Creator<Fees>() {
        @Override
        public Fees createFromParcel(Parcel in) {
            return new Fees(in);
        }

        @Override
        public Fees[] newArray(int size) {
            return new Fees[size];
        }
    };

    public Double getFirmFee() {
        return mFirmFee;
    }

    public String getFirmFeeFormatted() {
        return mFirmFeeFormatted;
    }

    /**
     * Returns the primitive, so it is false when the JSON has no paymentRequired key.
     */
    public boolean getPaymentRequired() {
        return mPaymentRequired;
    }

    public Double getProcessingFee() {
        return mProcessingFee;
    }

    public String getProcessingFeeFormatted() {
        return mProcessingFeeFormatted;
    }

    public Double getTotal() {
        return mTotal;
    }

    public String getTotalFormatted() {
        return mTotalFormatted;
    }

    public void setFirmFee(Double firmFee) {
        mFirmFee = firmFee;
    }

    public void setFirmFeeFormatted(String firmFeeFormatted) {
        mFirmFeeFormatted = firmFeeFormatted;
    }

    public void setPaymentRequired(boolean paymentRequired) {
        mPaymentRequired = paymentRequired;
    }

    public void setProcessingFee(Double processingFee) {
        mProcessingFee = processingFee;
    }

    public void setProcessingFeeFormatted(String processingFeeFormatted) {
        mProcessingFeeFormatted = processingFeeFormatted;
    }

    public void setTotal(Double total) {
        mTotal = total;
    }

    public void setTotalFormatted(String totalFormatted) {
        mTotalFormatted = totalFormatted;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps each boxed Double as it is, so a null amount reads back as null.
        dest.writeValue(mFirmFee);
        dest.writeString(mFirmFeeFormatted);
        dest.writeValue(mProcessingFee);
        dest.writeString(mProcessingFeeFormatted);
        dest.writeValue(mTotal);
        dest.writeString(mTotalFormatted);
        dest.writeByte((byte) (mPaymentRequired ? 1 : 0));
    }
}
