package app.ui;

/** MegaphoneSource. */
public final class MegaphoneSource {
}
