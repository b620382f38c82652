package app.ui;

/** Server answer to a dismiss or wave call: only its status. */
public class DismissResponse extends ApiResponse {
}
