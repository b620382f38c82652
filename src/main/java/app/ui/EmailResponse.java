package app.ui;

// The answer to a confirmation email request: the server's title, message and body for the user.
public class EmailResponse extends ApiResponse {
}
