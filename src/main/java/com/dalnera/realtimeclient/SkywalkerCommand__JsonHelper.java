/*
 * Streams a command's three string lists through a Jackson generator into a StringWriter and
 * returns the text; null lists are left out, while empty lists still appear as [].
 */
package com.dalnera.realtimeclient;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

/** Writes a subscription command as JSON: {"sub": [...], "unsub": [...], "pub": [...]}, leaving out null lists. */
public final class SkywalkerCommand__JsonHelper {
    private static final JsonFactory FACTORY = new JsonFactory();

    private SkywalkerCommand__JsonHelper() {
    }

    public static String serializeToJson(SkywalkerCommand command) throws IOException {
        StringWriter writer = new StringWriter();
        // Try-with-resources closes the generator, which flushes its buffered output into the
        // writer before toString reads it; reading inside the block could give incomplete text.
        try (JsonGenerator generator = FACTORY.createGenerator(writer)) {
            generator.writeStartObject();
            writeList(generator, "sub", command.sub);
            writeList(generator, "unsub", command.unsub);
            writeList(generator, "pub", command.pub);
            generator.writeEndObject();
        }
        return writer.toString();
    }

    private static void writeList(JsonGenerator generator, String name, List<String> values) throws IOException {
        if (values == null) {
            return;
        }
        generator.writeArrayFieldStart(name);
        for (String value : values) {
            // Jackson writes a null element as JSON null.
            generator.writeString(value);
        }
        generator.writeEndArray();
    }
}
