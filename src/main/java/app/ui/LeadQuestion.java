package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** A question of a lead form: answered in a text field, or picked from its options when it has some. */
public final class LeadQuestion {
    /** The name its answer is sent under. */
    public String key;
    public String label;
    public String hint;
    /** The dropdown's options; null for a question answered in a text field. */
    public ProductSorter options;
    public boolean required;
    /** What its field says when it is left unanswered. */
    public String errorMessage;

    public static LeadQuestion parseFromJson(JsonParser parser) throws IOException {
        LeadQuestion question = new LeadQuestion();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("key".equals(field)) {
                question.key = parser.getText();
            } else if ("label".equals(field)) {
                question.label = parser.getText();
            } else if ("hint".equals(field)) {
                question.hint = parser.getText();
            } else if ("required".equals(field)) {
                question.required = parser.getValueAsBoolean();
            } else if ("options".equals(field)) {
                question.options = new ProductSorter();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    question.options.add(parser.getText());
                }
            } else {
                parser.skipChildren();
            }
        }
        return question;
    }
}
