/*
 * Reads a page of place results from Jackson's streaming parser. parseField gets each top-level
 * field with the parser already on its value: it fills the inherited items list from the "items"
 * array through parsePlace, records has_more, and passes every other field to SearchResponse.
 * parsePlace walks one place object and hands its "location" object to parseVenue, which fills a
 * Venue field by field. All three move the parser forward one token at a time and stop on the last
 * token of what they read, so the caller's loop carries on from there.
 */
package app.ui;

import com.dalnera.model.venue.Venue;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

// A page of places found by a search as the backend sends them: each place's venue, title and subtitle, whether more follow, and the rank token.
public final class PlaceSearchResponse extends SearchResponse<LocationItem> {
    public boolean hasMoreResults;

    public List<LocationItem> getPlaces() {
        return getItems();
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // The array is only walked when the value really is an array. Each nextToken lands on the
        // first token of one element, which is where parsePlace expects the parser to be.
        if ("items".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                LocationItem place = parsePlace(jsonParser);
                // parsePlace returns null for elements that aren't objects and for places with
                // neither venue nor title, so those are dropped from the page.
                if (place != null) {
                    this.items.add(place);
                }
            }
            return true;
        }
        if ("has_more".equals(fieldName)) {
            // Only a JSON true counts. false, a string "true" or a number all leave hasMoreResults
            // false.
            this.hasMoreResults = jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE;
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    private static LocationItem parsePlace(JsonParser jsonParser) throws IOException {
        // A non-object element is skipped whole (skipChildren passes over an array and does
        // nothing on a scalar), so the items loop stays aligned on the next element.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        LocationItem place = new LocationItem();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // The first nextToken lands on a FIELD_NAME and the second moves to its value, so the
            // name has to be read between the two.
            String name = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                // A null is a single token, so continuing needs no skip and the field keeps its
                // default.
                continue;
            }
            // A "location" that isn't an object falls through to the final skipChildren rather
            // than being parsed as a venue.
            if ("location".equals(name) && token == JsonToken.START_OBJECT) {
                place.venue = parseVenue(jsonParser);
            } else if ("title".equals(name)) {
                place.title = jsonParser.getText();
            } else if ("subtitle".equals(name)) {
                place.subtitle = jsonParser.getText();
            } else {
                jsonParser.skipChildren();
            }
        }
        // A place is kept when it has a venue or a title. One that has only a subtitle is dropped.
        return place.venue == null && place.title == null ? null : place;
    }

    /**
     * Expects the parser on the venue's START_OBJECT and returns with it on the matching
     * END_OBJECT. Every field not listed below is skipped whole.
     */
    static Venue parseVenue(JsonParser jsonParser) throws IOException {
        Venue venue = new Venue();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            if ("pk".equals(name) || "id".equals(name)) {
                // "pk" and "id" both fill id, so when both are present the later one in the object
                // wins. getValueAsString turns a numeric id into its text.
                venue.id = jsonParser.getValueAsString();
            } else if ("name".equals(name)) {
                venue.name = jsonParser.getText();
            } else if ("address".equals(name)) {
                venue.address = jsonParser.getText();
            } else if ("external_source".equals(name)) {
                venue.type = jsonParser.getText();
            } else if ("lat".equals(name)) {
                // getValueAsDouble parses numeric strings and gives Jackson's default 0.0 for
                // values it can't convert.
                venue.latitude = jsonParser.getValueAsDouble();
            } else if ("lng".equals(name)) {
                venue.longitude = jsonParser.getValueAsDouble();
            } else {
                jsonParser.skipChildren();
            }
        }
        return venue;
    }
}
