package app.ui;

// A thin line between sections of a settings list.
public final class DividerItem {
}
