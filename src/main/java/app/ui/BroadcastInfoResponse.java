/*
 * Parses the info answer: any field the base ApiResponse does not claim goes to
 * BroadcastState.parseField.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The answer to a live broadcast's info request (live/<id>/info/): the broadcast itself.
public final class BroadcastInfoResponse extends ApiResponse {
    public BroadcastState broadcast;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if (super.parseField(fieldName, jsonParser)) {
            return true;
        }
        // The state is created on the first such field, so broadcast stays null if the base claims
        // every field.
        if (this.broadcast == null) {
            this.broadcast = new BroadcastState();
        }
        return BroadcastState.parseField(this.broadcast, fieldName, jsonParser);
    }
}
