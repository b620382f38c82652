package app.ui;

// One session's story question responses that wait for the backend, kept until it has taken them.
public final class PendingQuestionResponses {
    public final UserSession session;
    private final ResponseStorage storage;

    public PendingQuestionResponses(UserSession session, ResponseStorage storage) {
        this.session = session;
        this.storage = storage;
    }

    public static String key(QuestionResponse response) {
        return response.questionId + ":" + response.id;
    }

    public final void store(String key, QuestionResponse response) {
        this.storage.put(key, response);
    }

    public final void remove(String key) {
        this.storage.remove(key);
    }
}
