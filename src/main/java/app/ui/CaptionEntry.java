package app.ui;

// A caption or comment shown with a post: its text, kind and how it is styled.
public class CaptionEntry {
    public final EntryKind kind;
    public final String text;
    public String textColor = "#262626";
    public float fontSize = 14f;

    public CaptionEntry(EntryKind kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    public String getContent() {
        return this.text;
    }
}
