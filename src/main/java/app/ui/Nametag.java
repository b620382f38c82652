/*
 * Turns a backend JSON object into a fresh Nametag field by field, and converts the stored tint
 * text to a color int only when asked; fields missing or null in the JSON keep 0 or null.
 */
package app.ui;

import android.graphics.Color;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// A user's nametag card settings as the backend sends them: its style, gradient and tint color.
public final class Nametag {
    public int styleCode;
    public int gradientColor;
    public String tintColor;
    /** The emoji an emoji-style card repeats. */
    public String emoji;

    public int getTintColor() {
        // Black is returned both when no tint was sent and when parseColor rejects the text.
        if (this.tintColor != null) {
            try {
                return Color.parseColor(this.tintColor);
            } catch (IllegalArgumentException e) {
                return Color.BLACK;
            }
        }
        return Color.BLACK;
    }

    public static Nametag parseFromJson(JsonParser jsonParser) throws IOException {
        // Any token other than an object start is skipped with its children and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        Nametag nametag = new Nametag();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Steps from the field name onto its value.
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "style":
                    nametag.styleCode = jsonParser.getValueAsInt();
                    break;
                case "gradient_color":
                    nametag.gradientColor = jsonParser.getValueAsInt();
                    break;
                case "tint_color":
                    nametag.tintColor = jsonParser.getValueAsString();
                    break;
                case "emoji":
                    nametag.emoji = jsonParser.getValueAsString();
                    break;
                default:
                    // Unknown fields are skipped whole, nested values included, so the loop keeps
                    // its depth.
                    jsonParser.skipChildren();
                    break;
            }
        }
        return nametag;
    }
}
