package app.ui;

/** MegaphoneListener. */
public interface MegaphoneListener {
}
