package app.ui;

// The parser type the presence requests name; its answer is a PresenceResponse.
public class PresenceResponseModel extends PresenceResponse {
}
