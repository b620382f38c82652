package app.ui;

// How far above the bottom of a sponsored story page its progress sits.
public final class ProgressBarTarget {
    public int offset;
}
