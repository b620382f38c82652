package com.dalnera.location.surface.api.model;

import java.io.Serializable;

/** The "about" page of a location: its name, address, category, price range and contacts. */
public class LocationPageInfoPageResponse implements Serializable {
    public String name;
    public String address;
    public String city;
    public String zipCode;
    public String categoryName;
    public Integer priceRange;
    public String website;
    public String phoneNumber;
}
