package com.dalnera.model.business;

// A business profile's public contact options: account name, email, phone, address and website.
public final class BusinessInfo {
    public final String accountName;
    public final String email;
    public final PublicPhoneContact phoneContact;
    public final Address address;
    public final String website;

    public BusinessInfo(String accountName, String email, PublicPhoneContact phoneContact, Address address, String website) {
        this.accountName = accountName;
        this.email = email;
        this.phoneContact = phoneContact;
        this.address = address;
        this.website = website;
    }
}
