package com.dalnera.login.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.ui.BusinessSummary;
import app.ui.ContactPoint;

// What a registration flow carries from step to step: the contact points offered to prefill its fields, the contact
// point given, and the pages found for a business sign-up (which stay in this process: a parcel carries the texts).
public final class RegistrationFlowExtras implements Parcelable {
    public static final String EXTRA_KEY = "RegistrationFlowExtras.EXTRA_KEY";
    public List<String> prefills;
    private List<ContactPoint> contactPointPrefills;
    public String contactPoint;
    public List<BusinessSummary> adminPages;
    public List<BusinessSummary> otherPages;

    public RegistrationFlowExtras() {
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
    }

    public static final Creator<RegistrationFlowExtras> CREATOR = new Creator<RegistrationFlowExtras>() {
        @Override
        public RegistrationFlowExtras createFromParcel(Parcel parcel) {
            RegistrationFlowExtras extras = new RegistrationFlowExtras();
            extras.prefills = parcel.createStringArrayList();
            extras.contactPoint = parcel.readString();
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
