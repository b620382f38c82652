/*
 * Parses all three arrays in one shared loop. Each object fills a fresh comment, pin and like, and
 * only after the object ends does the array's name decide which one is stored, together with its
 * offset.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A replay's comments, pins and likes as they came during the live (live/<id>/get_post_live_comments/): "comments"
// (each with its "offset" in ms), "pinned_comments" ({"comment", "offset", "action": pin or unpin}) and "likes"
// ({"user", "offset"}).
public final class PostLiveCommentsResponse extends ApiResponse {
    public final List<PinnedCommentItem> comments = new ArrayList<>();
    public final List<PinnedCommentResponse> pinnedComments = new ArrayList<>();
    public final List<PostLiveLike> likes = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Any other field, or one of these three that is not an array, goes to the base parser.
        if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY
                || !("comments".equals(fieldName) || "pinned_comments".equals(fieldName) || "likes".equals(fieldName))) {
            return super.parseField(fieldName, jsonParser);
        }
        // The loop stops at the first token that is not an object start, such as the array's
        // END_ARRAY, and objects are stored in the order they arrive.
        while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
            CommentModel comment = new CommentModel();
            PinnedCommentResponse pin = new PinnedCommentResponse();
            PostLiveLike like = new PostLiveLike();
            // An object that has no offset is stored at 0.
            int offset = 0;
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                // Moves from the field name onto its value, which each branch then reads.
                jsonParser.nextToken();
                if ("offset".equals(name)) {
                    offset = jsonParser.getValueAsInt();
                } else if ("comment".equals(name)) {
                    ViewerListResponse.parseComment(jsonParser, comment);
                } else if ("action".equals(name)) {
                    // Any value other than "unpin" counts as a pin, and an object with no action
                    // leaves it unset.
                    pin.action = "unpin".equals(jsonParser.getValueAsString()) ? PinAction.UNPIN : PinAction.PIN;
                } else if ("user".equals(name) && "likes".equals(fieldName)) {
                    like.user = User.parseFromJson(jsonParser);
                } else if ("comments".equals(fieldName)) {
                    // In the comments array the object is the comment itself, so its remaining
                    // fields go into the model.
                    ViewerListResponse.readCommentField(name, jsonParser, comment);
                } else {
                    // In pinned_comments and likes, unknown fields are passed over whole, nested
                    // values included.
                    jsonParser.skipChildren();
                }
            }
            if ("comments".equals(fieldName)) {
                this.comments.add(new PinnedCommentItem(comment, offset));
            } else if ("pinned_comments".equals(fieldName)) {
                pin.comment = comment;
                pin.offsetMs = offset;
                this.pinnedComments.add(pin);
            } else {
                like.offsetMs = offset;
                this.likes.add(like);
            }
        }
        // Returning true tells the base parser that the field was consumed.
        return true;
    }
}
