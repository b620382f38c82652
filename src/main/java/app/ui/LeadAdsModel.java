/*
 * Parses a lead form response from a Jackson token stream into plain fields and two lists. Each
 * object in questions and disclaimer_checkboxes goes to its type's own parseFromJson and is
 * appended in order. Fields absent from the response stay null, and the lists stay empty.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A lead ad's form (ads/lead_form/<id>/): its questions, its custom disclaimer with the checkboxes it asks for, the
 * privacy policy's text and links, and the thanks shown once it is sent.
 */
public final class LeadAdsModel {
    public String title;
    public final List<LeadQuestion> questions = new ArrayList<>();
    public String disclaimerTitle;
    public String disclaimerBody;
    public final List<DisclaimerModel> disclaimerCheckboxes = new ArrayList<>();
    public String body;
    public String termsText;
    public String termsUrl;
    public String privacyText;
    public String privacyUrl;
    public String thankYouTitle;
    public String thankYouBody;

    public static LeadAdsModel parseFromJson(JsonParser parser) throws IOException {
        LeadAdsModel model = new LeadAdsModel();
        // Expects the parser on the object's START_OBJECT. Each pass reads a field name, then
        // moves on to its value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            // Non-string values, JSON null among them, set the text fields to null.
            String text = token == JsonToken.VALUE_STRING ? parser.getText() : null;
            switch (field) {
                case "title": model.title = text; break;
                case "disclaimer_title": model.disclaimerTitle = text; break;
                case "disclaimer_body": model.disclaimerBody = text; break;
                // The privacy_body text is kept in the field named body.
                case "privacy_body": model.body = text; break;
                case "terms_text": model.termsText = text; break;
                case "terms_url": model.termsUrl = text; break;
                case "privacy_text": model.privacyText = text; break;
                case "privacy_url": model.privacyUrl = text; break;
                case "thank_you_title": model.thankYouTitle = text; break;
                case "thank_you_body": model.thankYouBody = text; break;
                case "questions":
                    // Each START_OBJECT begins an element, and the array's END_ARRAY ends the
                    // loop, so an empty array adds nothing.
                    while (parser.nextToken() == JsonToken.START_OBJECT) {
                        model.questions.add(LeadQuestion.parseFromJson(parser));
                    }
                    break;
                case "disclaimer_checkboxes":
                    while (parser.nextToken() == JsonToken.START_OBJECT) {
                        model.disclaimerCheckboxes.add(DisclaimerModel.parseFromJson(parser));
                    }
                    break;
                default:
                    // Skips a nested object or array of an unknown field whole. For a scalar value
                    // it does nothing.
                    parser.skipChildren();
            }
        }
        return model;
    }
}
