package app.ui;

// The backend's answer to a thread's rename: the thread under its new name.
public class TitleUpdateResponse extends DirectThreadResponse {
}
