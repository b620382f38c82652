package app.ui;

// The backend's answer to a thread's rename.
public class TitleUpdateResponse extends ApiResponse {
}
