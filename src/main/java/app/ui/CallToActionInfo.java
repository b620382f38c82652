package app.ui;

// A business's call-to-action button: its label (such as "Book") and the page it opens.
public final class CallToActionInfo {
    public String label;
    public String url;
}
