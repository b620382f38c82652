package com.dalnera.location.surface.api.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;

/** The "about" page of a location: its name, address, category, price range and contacts. */
public class LocationPageInfoPageResponse implements Serializable {
    public String name;
    public String address;
    public String city;
    public String zipCode;
    public String categoryName;
    public String priceRange;
    public String website;
    public String phoneNumber;

    public static LocationPageInfoPageResponse parse(JsonParser parser) throws IOException {
        LocationPageInfoPageResponse response = new LocationPageInfoPageResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            String value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("name".equals(field)) {
                response.name = value;
            } else if ("address_street".equals(field)) {
                response.address = value;
            } else if ("city_name".equals(field)) {
                response.city = value;
            } else if ("zip_code".equals(field)) {
                response.zipCode = value;
            } else if ("category_name".equals(field)) {
                response.categoryName = value;
            } else if ("price_range".equals(field)) {
                response.priceRange = value;
            } else if ("website".equals(field)) {
                response.website = value;
            } else if ("phone_number".equals(field)) {
                response.phoneNumber = value;
            } else {
                parser.skipChildren();
            }
        }
        return response;
    }
}
