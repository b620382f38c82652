/*
 * Reads an ad comparison survey from the backend's JSON while Jackson streams it. parseField takes
 * only the "survey" object and passes every other field to the base response. Inside it, the id
 * and item type are read, and each element of "questions" goes to parseQuestion, which collects
 * that question's id, text and ads. The three question lists are appended in step, so index i of
 * each belongs to the same question.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// An ad comparison survey as the backend sends it: its id, what it compares, and its questions, each with its id,
// its text and its two ads.
public final class BakeoffSurvey extends ApiResponse {
    public String id;
    /**
     * The default stays when the JSON has no item_type.
     */
    public SurveyItemType itemType = SurveyItemType.BAKEOFF_FEED_ITEM;
    public final List<String> questionIds = new ArrayList<>();
    public final List<String> questionTexts = new ArrayList<>();
    public final List<List<BakeoffItem>> questionPairs = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A "survey" field that is not an object is left to the base parser too.
        if (!"survey".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return super.parseField(fieldName, jsonParser);
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Moves from the field name to its value before the value is read.
            jsonParser.nextToken();
            if ("id".equals(field)) {
                this.id = jsonParser.getText();
            } else if ("item_type".equals(field)) {
                // Upper-cases the name to find the constant, so "bakeoff_feed_item" gives
                // BAKEOFF_FEED_ITEM; a name with no constant makes valueOf throw.
                this.itemType = SurveyItemType.valueOf(jsonParser.getText().toUpperCase(Locale.ROOT));
            } else if ("questions".equals(field)) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    parseQuestion(jsonParser);
                }
            } else {
                // skipChildren jumps over a nested object or array of an unknown field and leaves
                // a plain value as it is.
                jsonParser.skipChildren();
            }
        }
        return true;
    }

    private void parseQuestion(JsonParser jsonParser) throws IOException {
        String questionId = null;
        String text = null;
        List<BakeoffItem> pair = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                questionId = jsonParser.getText();
            } else if ("text".equals(field)) {
                text = jsonParser.getText();
            } else if ("items".equals(field)) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed as a Media and wrapped in a FeedItem, in the JSON's
                    // order.
                    pair.add(new BakeoffItem(FeedItem.forMedia(Media.parseFromJson(jsonParser))));
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        // Added even when a field was absent (null id or text, empty pair), keeping the three
        // lists aligned.
        this.questionIds.add(questionId);
        this.questionTexts.add(text);
        this.questionPairs.add(pair);
    }
}
