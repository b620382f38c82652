package app.ui;

// Builds the request that sends a story question response to the backend.
public final class QuestionResponseRequests {
    private QuestionResponseRequests() {
    }

    public static ApiRequest create(QuestionResponse response, UserSession session) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        return builder.setPath("media/%s/%s/story_question_response/", response.id, response.questionId)
                .addParam("response", response.answer != null ? response.answer.text : "")
                .build();
    }
}
