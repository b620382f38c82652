package com.dalnera.model.business;

// A business's public phone number and whether people call or text it.
public final class PublicPhoneContact {
    public final String countryCode;
    public final String phoneNumber;
    public final String dialableNumber;
    public final String contactMethod;

    public PublicPhoneContact(String countryCode, String phoneNumber, String dialableNumber, String contactMethod) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.dialableNumber = dialableNumber;
        this.contactMethod = contactMethod;
    }
}
