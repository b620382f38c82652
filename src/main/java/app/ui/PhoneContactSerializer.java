/*
 * Emits one JSON object with the keys country_code, phone_number, dialable_number and
 * contact_method, in that order, built from the contact's fields with the shared JSON factory.
 */
package app.ui;

import com.dalnera.model.business.PublicPhoneContact;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/** Writes a business's public phone contact as the JSON that the contact update sends; none gives null. */
public final class PhoneContactSerializer {
    private PhoneContactSerializer() {
    }

    public static String serialize(PublicPhoneContact contact) throws IOException {
        if (contact == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.factory.createGenerator(writer);
        generator.writeStartObject();
        // A null field is written as a JSON null value, not left out.
        generator.writeStringField("country_code", contact.countryCode);
        generator.writeStringField("phone_number", contact.phoneNumber);
        generator.writeStringField("dialable_number", contact.dialableNumber);
        generator.writeStringField("contact_method", contact.contactMethod);
        generator.writeEndObject();
        // Closing flushes the generator's buffer into the writer. Reading the writer before this
        // could return a partial string.
        generator.close();
        return writer.toString();
    }
}
