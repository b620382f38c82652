package app.ui;

// The backend's answer to a request to convert the Facebook token: only its status.
public class ConvertTokenResponseParser extends ApiResponse {
}
