/*
 * Holds one patient address, with fields marked for Gson and also written to and read from an
 * Android Parcel. Parceling runs through writeToParcel and the Parcel constructor, which must keep
 * the same field order. Equality and hashing use only city, state, zip code and the first two
 * street lines. The third street line can be set only through setStreets.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.utils.MiscUtils;

import java.util.List;

/**
 * AddressDTO is a java representation of a patient address with up to three street lines.
 */
public class AddressDTO extends BaseDTO {

	private static final long serialVersionUID = 1105596075133956607L;

	/**
	 * Android calls this to rebuild an address from a Parcel, handing off to the constructor that
	 * reads fields in the order writeToParcel wrote them.
	 */
	public static final Parcelable.Creator<AddressDTO> CREATOR = new Parcelable.Creator<AddressDTO>() {
		public AddressDTO createFromParcel(Parcel in) {
			return new AddressDTO(in);
		}

		public AddressDTO[] newArray(int size) {
			return new AddressDTO[size];
		}
	};

	@Expose
	private AddressTypeDescription addressType;
	@Expose
	private String city;
	@Expose
	private String country;
	@Expose
	private String county;
	@Expose
	private String isPrimaryAddress;
	@Expose
	private String state;
	@Expose
	private String street1;
	@Expose
	private String street2;
	@Expose
	private String street3;
	@Expose
	private String zipcode;

	public AddressDTO() {
	}

	private void setStreet3(String street3) {
		this.street3 = street3;
	}

	@Override
	public boolean equals(Object obj) {
		// A null or non-AddressDTO argument fails instanceof and gives false; addresses that
		// differ only in country, county, type, primary flag or third street line count as equal.
		if (obj instanceof AddressDTO) {
			AddressDTO address = (AddressDTO) obj;
			return MiscUtils.stringsEqual(address.getCity(), city) && MiscUtils.stringsEqual(address.getState(), state)
					&& MiscUtils.stringsEqual(address.getZipcode(), zipcode) && MiscUtils.stringsEqual(address.getStreet1(), street1)
					&& MiscUtils.stringsEqual(address.getStreet2(), street2);
		}
		return false;
	}

	/**
	 * Returns the address type description of this address or {@code null} if the description is not available.
	 * 
	 * @return the address type description of this address
	 */
	public AddressTypeDescription getAddressType() {
		return addressType;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Returns city, state, postal code of this address in the following format:
	 * 
	 * <pre>
	 * City, ST  12345
	 * </pre>
	 * 
	 * @return city, state, zip code value of this address
	 */
	public String getCityStateZipCode() {
		final StringBuilder sb = new StringBuilder();
		// Each part and its separator are added only when the part is non-empty. City
		// "Springfield", state "IL" and zip "62701" give "Springfield, IL  62701", with two spaces
		// before the zip. A city alone gives "Springfield, " with a trailing comma, and all parts
		// empty give "".
		if (!TextUtils.isEmpty(city)) {
			sb.append(city);
			sb.append(", ");
		}
		if (!TextUtils.isEmpty(state)) {
			sb.append(state);
			sb.append(" ");
			sb.append(" ");
		}
		if (!TextUtils.isEmpty(zipcode)) {
			sb.append(zipcode);
		}

		return sb.toString();
	}

	public String getCountry() {
		return country;
	}

	public String getCounty() {
		return county;
	}

	public String getIsPrimaryAddress() {
		return isPrimaryAddress;
	}

	public String getState() {
		return state;
	}

	public String getStreet1() {
		return street1;
	}

	public String getStreet2() {
		return street2;
	}

	public String getStreet3() {
		return street3;
	}

	public String getZipcode() {
		return zipcode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same five fields that equals compares, so equal addresses get equal hash
		// codes.
		result = prime * result + (city == null ? 0 : city.hashCode());
		result = prime * result + (state == null ? 0 : state.hashCode());
		result = prime * result + (zipcode == null ? 0 : zipcode.hashCode());
		result = prime * result + (street1 == null ? 0 : street1.hashCode());
		result = prime * result + (street2 == null ? 0 : street2.hashCode());
		return result;
	}

	public void setAddressType(AddressTypeDescription addressType) {
		this.addressType = addressType;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setIsPrimaryAddress(String isPrimaryAddress) {
		this.isPrimaryAddress = isPrimaryAddress;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	public void setStreets(List<String> combinedLines) {

		// Fills street1..street3 from the first three entries of the list.
		if (combinedLines != null) {
			final int listSize = combinedLines.size();
			if (listSize > 0) {
				setStreet1(combinedLines.get(0));
				if (listSize > 1) {
					setStreet2(combinedLines.get(1));
					if (listSize > 2) {
						setStreet3(combinedLines.get(2));
					}
				}
			}
		}
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		// Builds a new Gson on each call; as constructed it does not filter by @Expose, so
		// inherited non-static fields can appear too.
		return new Gson().toJson(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Stores the type by its ordinal, with -1 for null, so reordering the enum's constants
		// changes which type an already written parcel decodes to.
		dest.writeInt(addressType == null ? -1 : addressType.ordinal());
		dest.writeString(this.city);
		dest.writeString(this.country);
		dest.writeString(this.county);
		dest.writeString(this.isPrimaryAddress);
		dest.writeString(this.state);
		dest.writeString(this.street1);
		dest.writeString(this.street2);
		dest.writeString(this.street3);
		dest.writeString(this.zipcode);
	}

	AddressDTO(Parcel in) {
		int tmpAddressType = in.readInt();
		// An ordinal outside the enum's range makes the values() indexing throw.
		this.addressType = tmpAddressType == -1 ? null : AddressTypeDescription.values()[tmpAddressType];
		this.city = in.readString();
		this.country = in.readString();
		this.county = in.readString();
		this.isPrimaryAddress = in.readString();
		this.state = in.readString();
		this.street1 = in.readString();
		this.street2 = in.readString();
		this.street3 = in.readString();
		this.zipcode = in.readString();
	}
}
