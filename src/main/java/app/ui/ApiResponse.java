/*
 * Reads a backend answer from a Jackson streaming parser into public fields. parse() walks a
 * single JSON object, advancing to each value and offering it to parseField(). Subclasses override
 * parseField() to read their own fields and defer to this one for the shared names. Any field
 * nobody claims is skipped whole, nested objects included, so parsing stays aligned on the next
 * field name. isOk() and getErrorMessage() interpret the parsed status and message.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The envelope of every backend answer: status, message and alert texts; subclasses read their own fields.
public class ApiResponse {
    public String status;
    public String message;
    public String errorMessage;
    public String errorType;
    public String title;
    public String body;
    public int statusCode;
    /** A blocked action's feedback (message "feedback_required"): what the user is told, and the server's action and link. */
    public String feedbackTitle;
    public String feedbackMessage;
    public String feedbackUrl;
    public String feedbackAction;
    public String feedbackAppealLabel;

    public final void parse(JsonParser jsonParser) throws IOException {
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned on the value is used as is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A non-object answer such as an array or a bare string is consumed and ignored,
            // leaving every field null.
            jsonParser.skipChildren();
            return;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, so parseField() always sees the value token.
            jsonParser.nextToken();
            if (!parseField(fieldName, jsonParser)) {
                // On a scalar this does nothing; on an object or array it skips to the matching
                // end, so the next nextToken() lands on the following field name.
                jsonParser.skipChildren();
            }
        }
    }

    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Jackson's getText() on a JSON null returns the text "null", so nulls are mapped to Java
        // null explicitly.
        boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
        if ("status".equals(fieldName)) {
            this.status = isNull ? null : jsonParser.getText();
        } else if ("message".equals(fieldName)) {
            this.message = isNull ? null : jsonParser.getText();
        } else if ("error_message".equals(fieldName)) {
            this.errorMessage = isNull ? null : jsonParser.getText();
        } else if ("error_type".equals(fieldName)) {
            this.errorType = isNull ? null : jsonParser.getText();
        } else if ("title".equals(fieldName)) {
            this.title = isNull ? null : jsonParser.getText();
        } else if ("body".equals(fieldName)) {
            this.body = isNull ? null : jsonParser.getText();
        } else if ("feedback_title".equals(fieldName)) {
            this.feedbackTitle = isNull ? null : jsonParser.getText();
        } else if ("feedback_message".equals(fieldName)) {
            this.feedbackMessage = isNull ? null : jsonParser.getText();
        } else if ("feedback_url".equals(fieldName)) {
            this.feedbackUrl = isNull ? null : jsonParser.getText();
        } else if ("feedback_action".equals(fieldName)) {
            this.feedbackAction = isNull ? null : jsonParser.getText();
        } else if ("feedback_appeal_label".equals(fieldName)) {
            this.feedbackAppealLabel = isNull ? null : jsonParser.getText();
        } else {
            // False tells parse() to skip the value. An override should return true only for
            // values it has fully consumed, and fall back to this method for the rest.
            return false;
        }
        return true;
    }

    public boolean isOk() {
        // A missing status counts as success: {"message":"x"} is ok, {"status":"fail"} is not.
        return this.status == null || "ok".equals(this.status);
    }

    public String getMessage() {
        return this.message;
    }

    public String getErrorMessage() {
        // Falls back to message, so an answer with only "message":"feedback_required" yields that
        // text.
        return this.errorMessage != null ? this.errorMessage : this.message;
    }
}
