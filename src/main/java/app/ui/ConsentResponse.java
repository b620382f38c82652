/*
 * Parses the consent backend's reply, one top-level field per parseField call. Screen key, flow
 * id, button text and layout are kept as raw strings, and contents becomes ConsentItems.
 * ConsentSession.update later turns these into the screen type, layout and config. It returns true
 * for fields handled here and passes the rest to ApiResponse.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The consent flow backend's answer: the next screen, its items and its button's text.
public final class ConsentResponse extends ApiResponse {
    public String screenKey;
    public String flowId;
    public String buttonText;
    public String layout;
    public final List<ConsentItem> contents = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("screen_key".equals(fieldName)) {
            this.screenKey = jsonParser.getText();
        } else if ("flow_id".equals(fieldName)) {
            this.flowId = jsonParser.getText();
        } else if ("button_text".equals(fieldName)) {
            this.buttonText = jsonParser.getText();
        } else if ("layout".equals(fieldName)) {
            this.layout = jsonParser.getText();
        } else if ("contents".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String key = jsonParser.getCurrentName();
                // Steps onto the item's START_OBJECT, which ConsentItem.parse expects before
                // reading its fields.
                jsonParser.nextToken();
                this.contents.add(ConsentItem.parse(key, jsonParser));
            }
        } else {
            return super.parseField(fieldName, jsonParser);
        }
        return true;
    }
}
