package app.ui;

/** Popup. */
public class Popup {
}
