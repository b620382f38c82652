package com.dalnera.model.business;

import android.os.Parcel;
import android.os.Parcelable;

// A business profile's public contact options: account name, email, phone, address and website.
public final class BusinessInfo implements Parcelable {
    public final String accountName;
    public final String email;
    public final PublicPhoneContact phoneContact;
    public final Address address;
    public final String website;
    // The fifth value under the name the contact screens read: the linked page's id that the contact update sends.
    public final String pageId;
    /** The account name, as the page list reads it. */
    public final String username;

    /** Whether any contact option is set: an email, a phone or an address. */
    public boolean hasContactOptions() {
        return this.email != null || this.phoneContact != null || this.address != null;
    }

    public BusinessInfo(String accountName, String email, PublicPhoneContact phoneContact, Address address, String website) {
        this.accountName = accountName;
        this.email = email;
        this.phoneContact = phoneContact;
        this.address = address;
        this.website = website;
        this.username = accountName;
        this.pageId = website;
    }

    // A step's arguments keep the info itself in this process; a parcel carries its texts.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.accountName);
        parcel.writeString(this.email);
        parcel.writeString(this.website);
    }

    public static final Creator<BusinessInfo> CREATOR = new Creator<BusinessInfo>() {
        @Override
        public BusinessInfo createFromParcel(Parcel parcel) {
            return new BusinessInfo(parcel.readString(), parcel.readString(), null, null, parcel.readString());
        }

        @Override
        public BusinessInfo[] newArray(int size) {
            return new BusinessInfo[size];
        }
    };
}
