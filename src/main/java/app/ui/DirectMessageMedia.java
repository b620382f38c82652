package app.ui;

// The media a direct message carries.
public interface DirectMessageMedia {
}
