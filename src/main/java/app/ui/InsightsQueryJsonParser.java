/*
 * Converts between StoryFilters and a flat JSON object using the shared Jackson factory, reading
 * and writing only the metric and timeframe string fields.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;

/** An insights query in the JSON that screens hand each other: {"metric": ..., "timeframe": ...}. */
public final class InsightsQueryJsonParser {
    private InsightsQueryJsonParser() {
    }

    public static StoryFilters parseFromJson(String json) throws IOException {
        JsonParser parser = JsonFactoryHolder.factory.createParser(json);
        String metric = null;
        String timeframe = null;
        // Anything other than an object at the top, such as an array or an empty string, fails
        // here with an IOException.
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            throw new IOException("insights query is not an object");
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String name = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            // A JSON null leaves the field null; any other scalar keeps its text, so {"metric":5}
            // gives metric "5".
            String value = token == JsonToken.VALUE_NULL ? null : parser.getText();
            if ("metric".equals(name)) {
                metric = value;
            } else if ("timeframe".equals(name)) {
                timeframe = value;
            } else {
                // Unknown fields are passed over whole: skipChildren skips a nested object or
                // array and does nothing for a scalar.
                parser.skipChildren();
            }
        }
        parser.close();
        // Missing fields stay null, so {"metric":"reach"} yields a timeframe of null.
        return new StoryFilters(metric, timeframe);
    }

    public static String serializeToJson(StoryFilters query) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.factory.createGenerator(writer);
        generator.writeStartObject();
        // Null fields are left out rather than written as null, and parseFromJson reads an absent
        // field back as null.
        if (query.metric != null) {
            generator.writeStringField("metric", query.metric);
        }
        if (query.timeframe != null) {
            generator.writeStringField("timeframe", query.timeframe);
        }
        generator.writeEndObject();
        // Closing the generator flushes its buffered output to the writer before the string is
        // taken.
        generator.close();
        return writer.toString();
    }
}
