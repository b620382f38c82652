/*
 * Parses a place's info answer, turning a "location" object into the venue and leaving every other
 * field to the base response.
 */
package app.ui;

import com.dalnera.model.venue.Venue;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// Server answer to a place's info request: the place.
public class LocationInfoResponse extends ApiResponse {
    public Venue venue;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A "location" value that is not an object falls through to the base parser instead.
        if ("location".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.venue = PlaceSearchResponse.parseVenue(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
