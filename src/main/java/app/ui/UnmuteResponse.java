package app.ui;

// Server answer to an unmute of a user's posts or story: only its status.
public class UnmuteResponse extends SimpleApiResponse {
}
