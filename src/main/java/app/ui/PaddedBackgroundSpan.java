package app.ui;

/** PaddedBackgroundSpan. */
public class PaddedBackgroundSpan {
}
