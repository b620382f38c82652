/*
 * Turns an Address into a JSON object string with Jackson, using the shared factory.
 */
package app.ui;

import com.dalnera.model.business.Address;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/** Writes a business's address as the JSON that the contact update sends; none gives null. */
public final class AddressSerializer {
    private AddressSerializer() {
    }

    public static String serialize(Address address) throws IOException {
        if (address == null) {
            return null;
        }
        // Fields are written in a fixed order: street, city, state, zip, country.
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.factory.createGenerator(writer);
        generator.writeStartObject();
        generator.writeStringField("street", address.street);
        generator.writeStringField("city", address.city);
        generator.writeStringField("state", address.state);
        generator.writeStringField("zip", address.zip);
        generator.writeStringField("country", address.country);
        generator.writeEndObject();
        // Closing flushes the generator's buffer into the writer; reading the writer before this
        // could give partial JSON.
        generator.close();
        return writer.toString();
    }
}
