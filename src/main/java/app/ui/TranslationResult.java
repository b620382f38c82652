package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's translation of a text: the translated text and the translation's id.
public class TranslationResult extends ApiResponse {
    public String text;
    public String id;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("translation".equals(fieldName)) {
            this.text = jsonParser.getValueAsString();
            return true;
        }
        if ("id".equals(fieldName)) {
            this.id = jsonParser.getValueAsString();
            return true;
        }
        return false;
    }
}
