/*
 * Reads one card from a JSON object field by field. message maps to description, button_text to
 * ctaLabel, and camera_format to the ReplyMode constant with the upper-cased name. Unknown and
 * null fields leave their card field null.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// A camera upsell card of the stories: its title, text, button label and image, the camera format its button opens
// and its tracking token; shown once per id.
public final class DismissCard {
    public String id;
    public String title;
    public String description;
    public String ctaLabel;
    public String imageUrl;
    public ReplyMode callback;
    public String trackingToken;

    public static DismissCard parseFromJson(JsonParser jsonParser) throws IOException {
        // A value that isn't an object, such as a string, an array or null, is skipped whole and
        // gives null rather than an empty card.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        DismissCard card = new DismissCard();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A null value leaves that field at its default of null, and there is nothing to skip
            // for a scalar.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "id":
                    card.id = jsonParser.getValueAsString();
                    break;
                case "title":
                    card.title = jsonParser.getValueAsString();
                    break;
                case "message":
                    card.description = jsonParser.getValueAsString();
                    break;
                case "button_text":
                    card.ctaLabel = jsonParser.getValueAsString();
                    break;
                case "image_url":
                    card.imageUrl = jsonParser.getValueAsString();
                    break;
                case "camera_format":
                    try {
                        // Upper-cased under Locale.US so the match doesn't depend on the device's
                        // language: "abc" becomes "ABC". A name with no matching constant makes
                        // valueOf throw IllegalArgumentException, which is caught below.
                        card.callback = ReplyMode.valueOf(jsonParser.getValueAsString().toUpperCase(java.util.Locale.US));
                    } catch (IllegalArgumentException e) {
                        // Unknown camera format: leave the callback unset.
                        card.callback = null;
                    }
                    break;
                case "tracking_token":
                    card.trackingToken = jsonParser.getValueAsString();
                    break;
                default:
                    // Unknown fields are skipped, nested objects or arrays included, so the next
                    // pass starts at the following field name.
                    jsonParser.skipChildren();
                    break;
            }
        }
        return card;
    }
}
