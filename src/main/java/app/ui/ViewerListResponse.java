/*
 * Reads a live comments page with Jackson's streaming parser. parseField receives each top-level
 * field with the parser on its value; it fills the matching field and returns true, and passes any
 * other field, or a value of an unexpected token type, to the base class. Ordinary comments and
 * the pinned comment go through the same per-object loop, which steps from each name to its value
 * and lets readCommentField read the value or skip it.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A page of a live video's comments: the viewers' comments and the system's ones (oldest first), the pinned comment, the
// pace to show them at, and whether the broadcast has ended.
public final class ViewerListResponse extends ApiResponse {
    public List comments;
    public List systemComments;
    public PinnedCommentModel pinnedComment;
    public int intervalSeconds;
    public boolean ended;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Only an array is read here; a comments value of any other type, such as null, goes to
        // the base parser, and comments stays null.
        if ("comments".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            this.comments = parseComments(jsonParser);
            return true;
        }
        if ("system_comments".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            this.systemComments = parseJoins(jsonParser);
            return true;
        }
        // Needs an object; with anything else pinnedComment stays null.
        if ("pinned_comment".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.pinnedComment = new PinnedCommentModel();
            parseComment(jsonParser, this.pinnedComment);
            return true;
        }
        if ("live_seconds_per_comment".equals(fieldName)) {
            // A value that Jackson cannot read as a number gives 0.
            this.intervalSeconds = jsonParser.getValueAsInt();
            return true;
        }
        if ("broadcast_status".equals(fieldName)) {
            String status = jsonParser.getValueAsString();
            // Only "stopped" and "hard_stop" count as ended; any other status, or a missing one,
            // leaves the flag false.
            this.ended = "stopped".equals(status) || "hard_stop".equals(status);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    private static List parseComments(JsonParser jsonParser) throws IOException {
        List<CommentModel> comments = new ArrayList<>();
        // Each element has to be an object: parseComment starts on its opening token and returns
        // on its closing one, which leaves the next call at the following element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            CommentModel comment = new CommentModel();
            parseComment(jsonParser, comment);
            comments.add(comment);
        }
        return comments;
    }

    // The system's comments tell who joined: the user, the sentence, when, and how many joined with them ("user_count").
    private static List parseJoins(JsonParser jsonParser) throws IOException {
        List<CommentItem> joins = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // A join without user_count counts as one person, and a missing created_at stays 0.
            int count = 1;
            User user = null;
            String text = null;
            long createdAt = 0L;
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                // Steps from the field name to its value before reading it; skipChildren on
                // unmatched fields jumps over nested objects and arrays, so the inner loop's
                // END_OBJECT is this join's own.
                jsonParser.nextToken();
                if ("user_count".equals(name)) {
                    count = jsonParser.getValueAsInt();
                } else if ("text".equals(name)) {
                    text = jsonParser.getValueAsString();
                } else if ("created_at".equals(name)) {
                    createdAt = jsonParser.getValueAsLong();
                } else if ("user".equals(name)) {
                    user = User.parseFromJson(jsonParser);
                } else {
                    jsonParser.skipChildren();
                }
            }
            CommentItem join = new CommentItem(count, user, text);
            join.createdAt = createdAt;
            joins.add(join);
        }
        return joins;
    }

    static void parseComment(JsonParser jsonParser, CommentModel comment) throws IOException {
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            jsonParser.nextToken();
            readCommentField(name, jsonParser, comment);
        }
    }

    // One field of a comment: its id, text, time and author; any other is skipped.
    static void readCommentField(String name, JsonParser jsonParser, CommentModel comment) throws IOException {
        if ("pk".equals(name)) {
            comment.id = jsonParser.getValueAsString();
        } else if ("text".equals(name)) {
            comment.text = jsonParser.getValueAsString();
        } else if ("created_at".equals(name)) {
            comment.createdAt = jsonParser.getValueAsLong();
        } else if ("user".equals(name)) {
            comment.user = User.parseFromJson(jsonParser);
            // The id is taken from the parsed user and stays null when no user was read.
            comment.userId = comment.user != null ? comment.user.getId() : null;
        } else {
            jsonParser.skipChildren();
        }
    }
}
