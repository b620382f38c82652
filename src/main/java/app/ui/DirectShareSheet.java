package app.ui;

/** The direct share sheet. */
public class DirectShareSheet {
}
