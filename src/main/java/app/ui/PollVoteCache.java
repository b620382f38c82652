package app.ui;

// Keeps the story poll votes made on this device until the backend has them.
public interface PollVoteCache {
    void putVote(String optionId, CommentPayload payload);
}
