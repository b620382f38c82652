/*
 * Reads the "responses" array of the backend's reply into QuestionResponse objects and hands every
 * other field to ApiResponse. Each element is read field by field. Answers whose user is missing
 * are dropped, so each kept response has a responder.
 */
package app.ui;

import android.graphics.Color;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The answers to a story item's question sticker, as the backend sends them: each answer's text, its responder and
// the card and text colours it is shown in.
public final class QuestionResponsesResponse extends ApiResponse {
    public final List<QuestionResponse> responses = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Only a "responses" field holding an array is read here; anything else, including a
        // "responses" value that is not an array, falls back to the base parser.
        if (!"responses".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // Each element starts as a blank response, so fields absent from the JSON stay null,
            // or an empty string for the third argument.
            QuestionResponse response = new QuestionResponse(null, null, "");
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                // The parser is moved from the field name onto its value before any branch reads
                // it.
                jsonParser.nextToken();
                if ("id".equals(name)) {
                    response.id = jsonParser.getValueAsString();
                } else if ("response".equals(name)) {
                    response.answer = new QuestionResponse.Answer(jsonParser.getValueAsString());
                } else if ("user".equals(name)) {
                    response.user = User.parseFromJson(jsonParser);
                } else if ("background_color".equals(name)) {
                    // Colours come as strings for Color.parseColor, which throws
                    // IllegalArgumentException on text it cannot read.
                    response.cardColor = Color.parseColor(jsonParser.getValueAsString());
                } else if ("text_color".equals(name)) {
                    response.textColor = Color.parseColor(jsonParser.getValueAsString());
                } else {
                    // Unknown fields are skipped whole, so a nested object or array does not end
                    // the inner loop early.
                    jsonParser.skipChildren();
                }
            }
            // An answer with no "user" field, or one that parsed to null, is left out of the list.
            if (response.user != null) {
                this.responses.add(response);
            }
        }
        return true;
    }
}
