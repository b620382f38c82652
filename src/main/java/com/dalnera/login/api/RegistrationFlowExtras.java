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
    // The names the username step reads: S the email given, H the phone number given (the other null), K whether the
    // sign-up goes through the consent steps before its account is made, X_2 the consent region of its policy text.
    public String S;
    public String H;
    public boolean K;
    public String X_2;

    public RegistrationFlowExtras() {
    }

    /** The kind of contact point the sign-up goes on with. */
    public ContactType C() {
        return this.H != null ? ContactType.PHONE : ContactType.EMAIL;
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
        parcel.writeString(this.S);
        parcel.writeString(this.H);
        parcel.writeInt(this.K ? 1 : 0);
        parcel.writeString(this.X_2);
    }

    public static final Creator<RegistrationFlowExtras> CREATOR = new Creator<RegistrationFlowExtras>() {
        @Override
        public RegistrationFlowExtras createFromParcel(Parcel parcel) {
            RegistrationFlowExtras extras = new RegistrationFlowExtras();
            extras.prefills = parcel.createStringArrayList();
            extras.contactPoint = parcel.readString();
            extras.verificationCode = parcel.readString();
            extras.S = parcel.readString();
            extras.H = parcel.readString();
            extras.K = parcel.readInt() != 0;
            extras.X_2 = parcel.readString();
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
