/*
 * Writes a set's strings to a JSON generator as one array, either in the set's own iteration order
 * or sorted.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

// Writes stored models as JSON.
public final class ModelSerializer {
    private ModelSerializer() {
    }

    public static void write(JsonGenerator generator, SetWrapper set, boolean sorted) throws IOException {
        generator.writeStartArray();
        // A TreeSet copy sorts by String.compareTo, so values b and a are written as ["a","b"];
        // the set itself is not changed.
        Iterable<String> values = sorted ? new java.util.TreeSet<>(set.values) : set.values;
        for (String value : values) {
            generator.writeString(value);
        }
        generator.writeEndArray();
    }
}
