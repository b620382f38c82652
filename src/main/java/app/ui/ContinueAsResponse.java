package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to the landing's "continue as" lookup: the account handle that the linked network's account has here, if any.
public class ContinueAsResponse extends ApiResponse {
    public String handle;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("handle".equals(fieldName)) {
            this.handle = jsonParser.getValueAsString();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
