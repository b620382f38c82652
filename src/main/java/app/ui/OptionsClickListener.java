package app.ui;

/** OptionsClickListener. */
public class OptionsClickListener {
}
