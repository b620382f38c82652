package com.dalnera.login.api;

import java.util.List;

import app.ui.ContactPoint;

// What a registration flow carries from step to step: the contact points offered to prefill its fields.
public final class RegistrationFlowExtras {
    public List<String> prefills;
    private List<ContactPoint> contactPointPrefills;

    public List<ContactPoint> getContactPointPrefills() {
        return this.contactPointPrefills;
    }
}
