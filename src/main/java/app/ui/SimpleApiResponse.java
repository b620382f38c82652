package app.ui;

// Server answer to a post action that carries only its status.
public class SimpleApiResponse extends ApiResponse {
}
