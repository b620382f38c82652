/*
 * Parses the survey response field by field with Jackson's streaming parser, building
 * SurveyQuestionItem objects and their choices. It also keeps the index of the question being
 * answered for the screen that shows it. Unknown top-level fields fall back to the base response
 * parser, and unknown question fields are skipped along with their children.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A survey as the backend gives it (surveys/<integration point>/): its questions, whether its last answer waits for a
// Submit, and what follows it; the survey shows its questions one after another, up to the one being answered.
public final class SurveyQuestions extends ApiResponse {
    public String surveyId;
    public boolean requiresConfirmation;
    public String completionAction;
    public final List<SurveyQuestionItem> questions = new ArrayList<>();
    /** The question being answered: those before it stay shown above it. */
    public int currentIndex;

    public int getQuestionCount() {
        // Counts the questions revealed so far, capped at the list size: index 2 of 5 gives 3, and
        // index 7 of 5 still gives 5.
        return Math.min(this.currentIndex + 1, this.questions.size());
    }

    public SurveyQuestionItem getQuestion(int index) {
        return this.questions.get(index);
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("survey_id".equals(fieldName)) {
            this.surveyId = jsonParser.getText();
        } else if ("requires_confirmation".equals(fieldName)) {
            this.requiresConfirmation = jsonParser.getValueAsBoolean();
        } else if ("completion_action".equals(fieldName)) {
            this.completionAction = jsonParser.getText();
        } else if ("questions".equals(fieldName)) {
            // Each pass starts at a question's START_OBJECT, and parseQuestion consumes up to its
            // END_OBJECT.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                this.questions.add(parseQuestion(jsonParser));
            }
            if (!this.questions.isEmpty()) {
                // Only the final question is flagged as last, which lets choice taps wait for a
                // Submit when confirmation is required.
                this.questions.get(this.questions.size() - 1).lastQuestion = true;
            }
        } else {
            return super.parseField(fieldName, jsonParser);
        }
        return true;
    }

    private static SurveyQuestionItem parseQuestion(JsonParser jsonParser) throws IOException {
        SurveyQuestionItem item = new SurveyQuestionItem();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // Each pass reads a field name, then steps onto its value before reading it.
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                item.id = jsonParser.getText();
            } else if ("text".equals(field)) {
                item.text = jsonParser.getText();
            } else if ("type".equals(field)) {
                // The type text is upper-cased with a fixed locale to match the enum constant,
                // e.g. multiple becomes MULTIPLE; an unknown value makes valueOf throw.
                item.type = QuestionType.valueOf(jsonParser.getText().toUpperCase(java.util.Locale.US));
            } else if ("hint".equals(field)) {
                item.hint = jsonParser.getText();
            } else if ("optional".equals(field)) {
                item.optional = jsonParser.getValueAsBoolean();
            } else if ("choices".equals(field)) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String id = null;
                    String text = null;
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("id".equals(key)) {
                            id = jsonParser.getText();
                        } else if ("text".equals(key)) {
                            text = jsonParser.getText();
                        }
                    }
                    // A choice missing its id or text is still added, with null for the missing
                    // part.
                    item.choices.add(new SurveyChoice(id, text));
                }
            } else {
                // skipChildren passes over a nested object or array in one step and does nothing
                // for a scalar.
                jsonParser.skipChildren();
            }
        }
        return item;
    }
}
