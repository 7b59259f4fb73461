/*
 * Holds a server result made of procedures grouped by date, diagnoses grouped by visit date, and
 * four yes/no flags. Procedures, Diagnoses and Diagnosis are nested Parcelable types, so the whole
 * tree can travel between Android components. Writing a PreCheck writes each list through its
 * element type's writeToParcel, and reading rebuilds each element through that type's CREATOR, so
 * at every level the write and read sequences must stay matched. Dates are kept as the raw JSON
 * strings and are parsed only when a date getter is called, and that getter returns null if
 * parsing throws ParseException.
 */
package com.draveno.patientportal.core.model.json.visit;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.draveno.patientportal.core.utils.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PreCheck implements Parcelable {

	@Expose
	@SerializedName("proceduresInGlobal")
	private List<Procedures> mProceduresInGlobal = new ArrayList<>();

	@Expose
	@SerializedName("diagnosisInLastSevenDays")
	private List<Diagnoses> mDiagnosisInLastSevenDays = new ArrayList<>();

	@Expose
	@SerializedName("telemedicineAllowed")
	private boolean mTelemedicineAllowed;

	@Expose
	@SerializedName("medicare")
	private boolean mMedicare;

	@Expose
	@SerializedName("established")
	private boolean mEstablished;

	@Expose
	@SerializedName("over18YearsOld")
	private boolean mOver18YearsOld;

	/**
	 * readTypedList fills the list it is given instead of returning a new one, so this constructor
	 * depends on the field initializers having already created both lists.
	 */
	PreCheck(Parcel in) {
		in.readTypedList(mProceduresInGlobal, Procedures.CREATOR);
		in.readTypedList(mDiagnosisInLastSevenDays, Diagnoses.CREATOR);
		// Flags are read as medicare, established, over-18 and then telemedicine, which is
		// writeToParcel's order rather than the declaration order.
		mMedicare = in.readByte() != 0;
		mEstablished = in.readByte() != 0;
		mOver18YearsOld = in.readByte() != 0;
		mTelemedicineAllowed = in.readByte() != 0;
	}

	/**
	 * Returns the stored list itself, so a caller that edits it changes this object.
	 */
	public List<Diagnoses> getDiagnosisInLastSevenDays() {
		return mDiagnosisInLastSevenDays;
	}

	public boolean getEstablished() {
		return mEstablished;
	}

	public boolean getMedicare() {
		return mMedicare;
	}

	public boolean getOver18YearsOld() {
		return mOver18YearsOld;
	}

	public List<Procedures> getProceduresInGlobal() {
		return mProceduresInGlobal;
	}

	public boolean getTelemedicineAllowed() {
		return mTelemedicineAllowed;
	}

	public void setDiagnosisInLastSevenDays(List<Diagnoses> diagnosisInLastSevenDays) {
		mDiagnosisInLastSevenDays = diagnosisInLastSevenDays;
	}

	public void setEstablished(boolean established) {
		mEstablished = established;
	}

	public void setMedicare(boolean medicare) {
		mMedicare = medicare;
	}

	public void setOver18YearsOld(boolean over18YearsOld) {
		mOver18YearsOld = over18YearsOld;
	}

	public void setProceduresInGlobal(List<Procedures> proceduresInGlobal) {
		mProceduresInGlobal = proceduresInGlobal;
	}

	public void setTelemedicineAllowed(boolean telemedicineAllowed) {
		mTelemedicineAllowed = telemedicineAllowed;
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

		// Each list is written as a count followed by every element's own writeToParcel output,
		// and the constructor reads them back through the nested CREATOR fields.
		dest.writeTypedList(mProceduresInGlobal);
		dest.writeTypedList(mDiagnosisInLastSevenDays);
		dest.writeByte((byte) (mMedicare ? 1 : 0));
		dest.writeByte((byte) (mEstablished ? 1 : 0));
		dest.writeByte((byte) (mOver18YearsOld ? 1 : 0));
		dest.writeByte((byte) (mTelemedicineAllowed ? 1 : 0));
	}

	public static final Creator<PreCheck> CREATOR = new Creator<PreCheck>() {
		@Override
		public PreCheck createFromParcel(Parcel in) {
			return new PreCheck(in);
		}

		@Override
		public PreCheck[] newArray(int size) {
			return new PreCheck[size];
		}
	};

	/**
	 * One procedure date string together with the names of the procedures recorded on that date.
	 */
	public static class Procedures implements Parcelable{

		@Expose
		@SerializedName("procedureDate")
		private String mProcedureDate;

		@Expose
		@SerializedName("procedures")
		private List<String> mProcedures = new ArrayList<>();

		public Procedures() {
		}

		/**
		 * Keeps the given list itself rather than a copy.
		 */
		public Procedures(String procedureDate, List<String> procedures) {
			mProcedureDate = procedureDate;
			mProcedures = procedures;
		}

		protected Procedures(Parcel in) {
			mProcedureDate = in.readString();
			// readStringList fills the initializer's list in place, matching the writeStringList
			// call in writeToParcel.
			in.readStringList(mProcedures);
		}

		/**
		 * Parses the stored string on every call, so a malformed date gives null rather than an
		 * exception, and callers must be ready for null.
		 */
		@SuppressLint("KotlinPropertyAccess")
		public Date getProcedureDate() {
			try {
				return TimeUtils.parseLocalDateShort(mProcedureDate);
			} catch (ParseException e) {
				return null;
			}
		}

		public List<String> getProcedures() {
			return mProcedures;
		}

		public void setProcedureDate(String procedureDate) {
			mProcedureDate = procedureDate;
		}

		public void setProcedures(List<String> procedures) {
			mProcedures = procedures;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {

			dest.writeString(mProcedureDate);
			dest.writeStringList(mProcedures);
		}
		/**
		 * PreCheck's constructor passes this CREATOR to readTypedList to rebuild each Procedures
		 * entry.
		 */
		public static final Creator<PreCheck.Procedures> CREATOR = new Creator<PreCheck.Procedures>() {
			@Override
			public Procedures createFromParcel(Parcel in) {
				return new Procedures(in);
			}

			@Override
			public Procedures[] newArray(int size) {
				return new Procedures[size];
			}
		};
	}

	/**
	 * One visit date string together with the diagnoses made at that visit, each stored as a
	 * Diagnosis.
	 */
	public static class Diagnoses implements Parcelable {
		@Expose
		@SerializedName("visitDate")
		private String mVisitDate;

		@Expose
		@SerializedName("diagnoses")
		private List<Diagnosis> mDiagnoses = new ArrayList<>();

		public Diagnoses() {
		}

		public Diagnoses(String visitDate, List<Diagnosis> diagnoses) {
			mVisitDate = visitDate;
			mDiagnoses = diagnoses;
		}

		protected Diagnoses(Parcel in) {
			mVisitDate = in.readString();
			// Fills the initializer's list through Diagnosis.CREATOR, matching the writeTypedList
			// call in writeToParcel.
			in.readTypedList(mDiagnoses, Diagnosis.CREATOR);
		}

		public static final Creator<Diagnoses> CREATOR = new Creator<Diagnoses>() {
			@Override
			public Diagnoses createFromParcel(Parcel in) {
				return new Diagnoses(in);
			}

			@Override
			public Diagnoses[] newArray(int size) {
				return new Diagnoses[size];
			}
		};

		public List<Diagnosis> getDiagnoses() {
			return mDiagnoses;
		}

		/**
		 * Works like Procedures.getProcedureDate: it parses on every call and returns null when a
		 * ParseException is thrown.
		 */
		@SuppressLint("KotlinPropertyAccess")
		public Date getVisitDate() {
			try {
				return TimeUtils.parseLocalDateShort(mVisitDate);
			} catch (ParseException e) {
				return null;
			}
		}

		public void setDiagnoses(List<Diagnosis> diagnoses) {
			mDiagnoses = diagnoses;
		}

		public void setVisitDate(String visitDate) {
			mVisitDate = visitDate;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {

			dest.writeString(mVisitDate);
			dest.writeTypedList(mDiagnoses);
		}
	}

	/**
	 * A diagnosis name with its plan text, both strings written and read in the same order, name
	 * first.
	 */
	public static class Diagnosis implements Parcelable {
		@Expose
		@SerializedName("diagnosisName")
		private String mDiagnosisName;

		@Expose
		@SerializedName("plan")
		private String mPlan;

		public Diagnosis() {
		}

		public Diagnosis(String diagnosisName, String plan) {
			mDiagnosisName = diagnosisName;
			mPlan = plan;
		}

		protected Diagnosis(Parcel in) {
			mDiagnosisName = in.readString();
			mPlan = in.readString();
		}

		public static final Creator<Diagnosis> CREATOR = new Creator<Diagnosis>() {
			@Override
			public Diagnosis createFromParcel(Parcel in) {
				return new Diagnosis(in);
			}

			@Override
			public Diagnosis[] newArray(int size) {
				return new Diagnosis[size];
			}
		};

		public String getDiagnosisName() {
			return mDiagnosisName;
		}

		public String getPlan() {
			return mPlan;
		}

		public void setDiagnosisName(String diagnosisName) {
			mDiagnosisName = diagnosisName;
		}

		public void setPlan(String plan) {
			mPlan = plan;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {

			dest.writeString(mDiagnosisName);
			dest.writeString(mPlan);
		}
	}

}
