/*
 * Holds the signed-in user's editable profile and builds it from one JSON object with Jackson's
 * streaming parser, reading a field name and then its value on each loop pass. Gender is kept as
 * an int that the server sends, defaulting to UNSPECIFIED.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The editable profile of the signed-in user as the edit screen loads and saves it, with the gender values it uses.
public final class GenderConstants {
    public static final int MALE = 1;
    public static final int FEMALE = 2;
    public static final int UNSPECIFIED = 3;

    public String fullName;
    // An account row's id (the account's pk) and the line under its name.
    public String id;
    public String subtitle;
    public String username;
    public String bio;
    public String website;
    public String email;
    /**
     * Boxed so that null means the response had no needs_email_confirm, while phoneUnconfirmed
     * just stays false.
     */
    public Boolean emailUnconfirmed;
    public String phoneNumber;
    public String countryCode;
    public String nationalNumber;
    public boolean phoneUnconfirmed;
    public int gender = UNSPECIFIED;
    public String avatarUrl;
    public BioInfo bioInfo;
    public boolean canLinkBio;

    public boolean hasBioLinks() {
        // False unless the response had can_link_entities_in_bio set.
        return this.canLinkBio;
    }

    public static GenderConstants parseFromJson(JsonParser jsonParser) throws IOException {
        // Precondition: the parser sits on the object's START_OBJECT. Any other value, such as an
        // array, is skipped whole and null returned, so callers must handle null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        GenderConstants profile = new GenderConstants();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // The loop's nextToken landed on a field name; this step moves onto its value.
            JsonToken token = jsonParser.nextToken();
            // A JSON null leaves the field at its default (null, false or UNSPECIFIED) rather than
            // overwriting it.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "pk":
                    profile.id = jsonParser.getText();
                    break;
                case "full_name":
                    profile.fullName = jsonParser.getText();
                    break;
                case "username":
                    profile.username = jsonParser.getText();
                    break;
                case "biography":
                    profile.bio = jsonParser.getText();
                    break;
                case "external_url":
                    profile.website = jsonParser.getText();
                    break;
                case "email":
                    profile.email = jsonParser.getText();
                    break;
                case "needs_email_confirm":
                    // getValueAsBoolean gives true for a true token or a non-zero number, and
                    // false for anything it cannot convert.
                    profile.emailUnconfirmed = jsonParser.getValueAsBoolean();
                    break;
                case "phone_number":
                    profile.phoneNumber = jsonParser.getText();
                    break;
                case "country_code":
                    profile.countryCode = jsonParser.getValueAsString();
                    break;
                case "national_number":
                    profile.nationalNumber = jsonParser.getValueAsString();
                    break;
                case "needs_phone_confirm":
                    profile.phoneUnconfirmed = jsonParser.getValueAsBoolean();
                    break;
                case "gender":
                    // getValueAsInt also reads a numeric string such as "2", and gives 0 for a
                    // value it cannot convert, which is none of the three constants.
                    profile.gender = jsonParser.getValueAsInt();
                    break;
                case "profile_pic_url":
                    profile.avatarUrl = jsonParser.getText();
                    break;
                case "can_link_entities_in_bio":
                    profile.canLinkBio = jsonParser.getValueAsBoolean();
                    break;
                case "biography_with_entities":
                    // The nested value is handed over whole, so BioInfo.parseFromJson must leave
                    // the parser on that value's last token for the loop to stay in step.
                    profile.bioInfo = BioInfo.parseFromJson(jsonParser);
                    break;
                default:
                    // Moves past a nested object or array of an unknown field; on a scalar it does
                    // nothing, and the next nextToken reads the following field name.
                    jsonParser.skipChildren();
            }
        }
        return profile;
    }
}
