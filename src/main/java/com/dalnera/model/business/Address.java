package com.dalnera.model.business;

// A business's postal address, as its profile and contact options show it.
public final class Address {
    public final String street;
    public final String state;
    public final String country;
    public final String zip;
    public final String city;

    public Address(String street, String state, String country, String zip, String city) {
        this.street = street;
        this.state = state;
        this.country = country;
        this.zip = zip;
        this.city = city;
    }
}
