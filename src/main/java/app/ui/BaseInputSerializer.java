package app.ui;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

// Writes the fields that every mutation input shares: the acting user's id.
public final class BaseInputSerializer {
    private BaseInputSerializer() {
    }

    public static void writeFields(JsonGenerator generator, AppealInput input, boolean writeNulls) throws IOException {
        if (input.actorId != null) {
            generator.writeStringField("actor_id", input.actorId);
        } else if (writeNulls) {
            generator.writeNullField("actor_id");
        }
    }
}
