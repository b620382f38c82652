/*
 * Builds the POST that sends a comment, with its text, module, connection type and device as
 * parameters, and parses the answer as a CommentPostResponse.
 */
package app.ui;

// The request that posts a comment to its post (media/<id>/comment/), with where it was written from.
public final class CommentRequestFactory {
    private CommentRequestFactory() {
    }

    public static ApiRequest createRequest(Comment comment, String moduleName, String connectionType, String deviceName, UserSession session) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        // comment.media must be set, or getId fails here. The comment's own id goes as
        // idempotence_token, so sending the unchanged comment again carries the same token.
        builder.setPath("media/%s/comment/", comment.media.getId())
                .addParam("comment_text", comment.text)
                .addParam("idempotence_token", comment.id)
                .addParam("containermodule", moduleName)
                .addParam("radio_type", connectionType)
                .addParam("device_id", deviceName)
                .setResponseType(CommentPostResponse.class);
        return builder.build();
    }
}
