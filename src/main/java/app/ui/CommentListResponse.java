/*
 * Parses a comment list answer field by field. Comments come from either a comments or a
 * child_comments array, so one type serves both a post's comments and a comment's replies.
 * parseComment reads a single comment object and is reused for the caption, which is then marked
 * as a caption entry. Fields not handled here go to the base response's parser.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Server answer to a post's comments request: the caption, a page of comments, and whether older ones remain.
public class CommentListResponse extends ApiResponse {
    public final List<Comment> comments = new ArrayList<>();
    public Comment caption;
    /**
     * -1 stands for no count in the answer or a null one; CommentLoader keeps the post's own count
     * unless this is 0 or more.
     */
    public int commentCount = -1;
    public boolean hasMoreComments;
    public String nextMaxId;
    public boolean commentsDisabled;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Read before any branch so each one can tell an explicit JSON null from a value.
        boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
        if ("comments".equals(fieldName) || "child_comments".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Comment comment = parseComment(jsonParser);
                    if (comment != null) {
                        this.comments.add(comment);
                    }
                }
            } else {
                // A value that is not an array, null included, is skipped whole and comments stays
                // as it was.
                jsonParser.skipChildren();
            }
        } else if ("caption".equals(fieldName)) {
            this.caption = isNull ? null : parseComment(jsonParser);
            if (this.caption != null) {
                this.caption.kind = EntryKind.Caption;
            }
        } else if ("comment_count".equals(fieldName)) {
            this.commentCount = isNull ? -1 : jsonParser.getIntValue();
        } else if ("has_more_comments".equals(fieldName)) {
            // A null and a missing field both leave false.
            this.hasMoreComments = !isNull && jsonParser.getValueAsBoolean();
        } else if ("next_max_id".equals(fieldName)) {
            this.nextMaxId = isNull ? null : jsonParser.getText();
        } else if ("comments_disabled".equals(fieldName)) {
            this.commentsDisabled = !isNull && jsonParser.getValueAsBoolean();
        } else {
            // The base parser decides whether it knows the field; every field handled here returns
            // true.
            return super.parseField(fieldName, jsonParser);
        }
        return true;
    }

    public static Comment parseComment(JsonParser jsonParser) throws IOException {
        // Anything but an object, such as null, is skipped and yields null, which the callers here
        // drop.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        Comment comment = new Comment();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // Each turn starts on a field name: the name is taken, then nextToken moves onto its
            // value.
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A null value leaves that field at the Comment's default.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            // Either pk or id fills id; if both appear, the later one wins.
            if ("pk".equals(field) || "id".equals(field)) {
                comment.id = jsonParser.getText();
            } else if ("text".equals(field)) {
                comment.text = jsonParser.getText();
            } else if ("user".equals(field)) {
                comment.user = User.parseFromJson(jsonParser);
            } else if ("created_at".equals(field)) {
                comment.createdAt = jsonParser.getValueAsLong();
            } else if ("comment_like_count".equals(field)) {
                comment.likeCount = jsonParser.getValueAsInt();
            } else if ("has_liked_comment".equals(field)) {
                comment.liked = jsonParser.getValueAsBoolean();
            } else if ("child_comment_count".equals(field)) {
                // Goes into replyCounts.previousCount, the field onHideReplies sets to the hidden
                // replies' count and onViewReplies sets to 0.
                comment.replyCounts.previousCount = jsonParser.getValueAsInt();
            } else if ("media_id".equals(field)) {
                comment.mediaId = jsonParser.getText();
            } else {
                // Unknown fields, objects and arrays included, are skipped whole so the loop
                // resumes at the next name.
                jsonParser.skipChildren();
            }
        }
        return comment;
    }
}
