package app.ui;

/** MediaMessageContent. */
public class MediaMessageContent {
}
