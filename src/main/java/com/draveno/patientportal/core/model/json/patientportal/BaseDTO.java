package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Abstract base class of the data transfer objects, carrying the id and encrypted id.
 * </p>
 */
public abstract class BaseDTO implements Parcelable {

	private static final long serialVersionUID = 4425359856209253920L;

	@Expose
	@SerializedName("id")
	private Integer id;

	@Expose
	@SerializedName("encryptedId")
	private String encryptedId;

	private boolean dirty;

	/**
	 * Position of DTO in list
	 */
	private Integer index;

	public BaseDTO() {
	}

	@Override
	public boolean equals(Object obj) {
		// Objects are equal only when they have the same runtime class and equal ids. Two objects
		// whose ids are both null count as equal.
		boolean result = true;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			BaseDTO other = (BaseDTO) obj;
			if (id == null) {
				if (other.id != null) {
					result = false;
				}
			} else if (!id.equals(other.id)) {
				result = false;
			}
		}
		return result;
	}

	public String getEncryptedId() {
		return encryptedId;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIndex() {
		return index;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Depends on id alone, which matches equals.
		result = prime * result + (id == null ? 0 : id.hashCode());
		return result;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void markDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Sets encrypted id to the supplied value.
	 * 
	 * @param encryptedId
	 *            a string representation of the encrypted data transfer object id
	 */
	public void setEncryptedId(String encryptedId) {
		this.encryptedId = encryptedId;
	}

	/**
	 * Sets the id of this data transfer object. If {@code id} is set to {@code null}, then the encrypted id will also
	 * be set to null since there is no id.
	 * 
	 * @param id
	 *            the value to use as this data transfer object's id
	 */
	public void setId(Integer id) {
		// Only a null id clears encryptedId; a new non-null id keeps the old encryptedId.
		this.id = id;
		if (id == null) {
			encryptedId = null;
		}
	}

	/**
	 * Sets the index value for the particular object within the list.
	 * 
	 * @param index
	 *            the position of this object in its list
	 */
	public void setIndex(Integer index) {
		this.index = index;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue handles null Integers. The write order must match the read order in
		// BaseDTO(Parcel).
		dest.writeValue(this.id);
		dest.writeString(this.encryptedId);
		dest.writeValue(this.index);
	}

	/**
	 * Copies only id; encryptedId, dirty and index start at their defaults.
	 */
	public BaseDTO(BaseDTO baseDTO) {
		this.id = baseDTO.id;
	}

	protected BaseDTO(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.encryptedId = in.readString();
		this.index = (Integer) in.readValue(Integer.class.getClassLoader());
	}

}
