/*
 * Parses a place's details answer field by field into one LocationPageInfoPageResponse. Each known
 * field is written straight into pageInfo, and any other field, or a null value, falls back to the
 * base ApiResponse parsing.
 */
package app.ui;

import com.dalnera.location.surface.api.model.LocationPageInfoPageResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// Server answer to a place's details request: its about page.
public class LocationDetailsResponse extends ApiResponse {
    public final LocationPageInfoPageResponse pageInfo = new LocationPageInfoPageResponse();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Null values go to the base parser before the switch, so a null name leaves pageInfo.name
        // unset instead of storing the token's text.
        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            return super.parseField(fieldName, jsonParser);
        }
        switch (fieldName) {
            case "name":
                this.pageInfo.name = jsonParser.getText();
                return true;
            case "address":
                this.pageInfo.address = jsonParser.getText();
                return true;
            case "city":
                this.pageInfo.city = jsonParser.getText();
                return true;
            case "zip_code":
                this.pageInfo.zipCode = jsonParser.getText();
                return true;
            case "category_name":
                this.pageInfo.categoryName = jsonParser.getText();
                return true;
            case "price_range":
                // price_range is read as an int; getValueAsInt turns a value it cannot convert
                // into 0.
                this.pageInfo.priceRange = jsonParser.getValueAsInt();
                return true;
            case "website":
                this.pageInfo.website = jsonParser.getText();
                return true;
            case "phone_number":
                this.pageInfo.phoneNumber = jsonParser.getText();
                return true;
            default:
                return super.parseField(fieldName, jsonParser);
        }
    }
}
