package app.ui;

/** NoUnderlineSpan. */
public class NoUnderlineSpan {
}
