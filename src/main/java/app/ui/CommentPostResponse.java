package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// Server answer to a posted comment: the comment as the backend keeps it.
public class CommentPostResponse extends ApiResponse {
    public Comment comment;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("comment".equals(fieldName)) {
            this.comment = CommentListResponse.parseComment(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
