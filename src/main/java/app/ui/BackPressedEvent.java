package app.ui;

/** Back pressed in a sticker editor: it leaves the editor without placing its sticker. */
public final class BackPressedEvent implements Event {
}
