package app.ui;

/** NuxTooltip. */
public interface NuxTooltip {
}
