/*
 * Holds one disclaimer checkbox. parseFromJson fills text and required from a JSON object, and the
 * model, set as the box's change listener, keeps checked in step with it.
 */
package app.ui;

import android.widget.CompoundButton;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** A checkbox of a lead form's custom disclaimer: its text, whether the form needs it checked, and whether it is. */
public final class DisclaimerModel implements CompoundButton.OnCheckedChangeListener {
    public String text;
    public boolean required;
    /**
     * Starts false and changes only through onCheckedChanged.
     */
    public boolean checked;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.checked = isChecked;
    }

    public static DisclaimerModel parseFromJson(JsonParser parser) throws IOException {
        DisclaimerModel model = new DisclaimerModel();
        // Expects the parser to already be on the object's START_OBJECT. Each pass reads a field
        // name, steps to its value, and skips unknown values whole, nested objects included.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("text".equals(field)) {
                model.text = parser.getText();
            } else if ("required".equals(field)) {
                model.required = parser.getValueAsBoolean();
            } else {
                parser.skipChildren();
            }
        }
        return model;
    }
}
