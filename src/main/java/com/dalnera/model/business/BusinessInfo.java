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
    // The same values under the names the contact screens read: I the account name, J the email, L the phone, B the
    // address, K the fifth value (the linked page's id that the contact update sends).
    public final String I;
    public final String J;
    public final PublicPhoneContact L;
    public final Address B;
    public final String K;
    /** The account name, as the page list reads it. */
    public final String username;

    /** Whether any contact option is set: an email, a phone or an address. */
    public boolean A() {
        return this.email != null || this.phoneContact != null || this.address != null;
    }

    public BusinessInfo(String accountName, String email, PublicPhoneContact phoneContact, Address address, String website) {
        this.accountName = accountName;
        this.email = email;
        this.phoneContact = phoneContact;
        this.address = address;
        this.website = website;
        this.I = accountName;
        this.username = accountName;
        this.J = email;
        this.L = phoneContact;
        this.B = address;
        this.K = website;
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
