package app.ui;

// Server answer to blocking or unblocking a user's stories: only its status.
public class BlockResponse extends ApiResponse {
}
