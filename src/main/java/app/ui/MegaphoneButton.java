package app.ui;

/** MegaphoneButton. */
public class MegaphoneButton {
}
