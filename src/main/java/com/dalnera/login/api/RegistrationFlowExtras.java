package com.dalnera.login.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.ui.BusinessSummary;
import app.ui.ContactPoint;
import app.ui.ContactType;

// What a registration flow carries from step to step: the contact points offered to prefill its fields, the contact
// point given, and the pages found for a business sign-up (which stay in this process: a parcel carries the texts).
public final class RegistrationFlowExtras implements Parcelable {
    public static final String EXTRA_KEY = "RegistrationFlowExtras.EXTRA_KEY";
    public List<String> prefills;
    private List<ContactPoint> contactPointPrefills;
    public String contactPoint;
    public List<BusinessSummary> adminPages;
    public List<BusinessSummary> otherPages;
    /** The code a phone contact point was sent, as typed back at the code step. */
    public String verificationCode;
    // What the username step reads: the email given, the phone number given (the other null), whether the sign-up
    // goes through the consent steps before its account is made, and the consent region of its policy text.
    public String email;
    public String phoneNumber;
    public boolean consentRequired;
    public String policyRegion;

    public RegistrationFlowExtras() {
    }

    /** The kind of contact point the sign-up goes on with. */
    public ContactType getContactType() {
        return this.phoneNumber != null ? ContactType.PHONE : ContactType.EMAIL;
    }

    /** These extras under their key, for the next step's arguments. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.prefills);
        parcel.writeString(this.contactPoint);
        parcel.writeString(this.verificationCode);
        parcel.writeString(this.email);
        parcel.writeString(this.phoneNumber);
        parcel.writeInt(this.consentRequired ? 1 : 0);
        parcel.writeString(this.policyRegion);
    }

    public static final Creator<RegistrationFlowExtras> CREATOR = new Creator<RegistrationFlowExtras>() {
        @Override
        public RegistrationFlowExtras createFromParcel(Parcel parcel) {
            RegistrationFlowExtras extras = new RegistrationFlowExtras();
            extras.prefills = parcel.createStringArrayList();
            extras.contactPoint = parcel.readString();
            extras.verificationCode = parcel.readString();
            extras.email = parcel.readString();
            extras.phoneNumber = parcel.readString();
            extras.consentRequired = parcel.readInt() != 0;
            extras.policyRegion = parcel.readString();
            return extras;
        }

        @Override
        public RegistrationFlowExtras[] newArray(int size) {
            return new RegistrationFlowExtras[size];
        }
    };

    public List<ContactPoint> getContactPointPrefills() {
        return this.contactPointPrefills;
    }
}
