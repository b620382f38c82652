package app.ui;

import com.dalnera.pendingmedia.model.BrandedContentTag;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

// Writes a post's paid-partnership tag as the sponsor_tags parameter of a media edit.
public final class BrandedContentHelper {
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    private BrandedContentHelper() {
    }

    public static boolean shouldSendTags(Object editState, BrandedContentTag tag) {
        return tag != null && tag.sponsorId != null;
    }

    public static String toJson(BrandedContentTag tag, Object editState) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JSON_FACTORY.createGenerator(writer);
        generator.writeStartObject();
        generator.writeArrayFieldStart("in");
        if (tag != null && tag.sponsorId != null) {
            generator.writeStartObject();
            generator.writeStringField("sponsor_id", tag.sponsorId);
            generator.writeEndObject();
        }
        generator.writeEndArray();
        generator.writeEndObject();
        generator.close();
        return writer.toString();
    }
}
