package app.ui;

// A caption or comment shown with a post: its text, kind and how it is styled.
public class CaptionEntry extends Comment {

    public CaptionEntry(EntryKind kind, String text) {
        this.kind = kind;
        this.text = text;
        this.textColor = "#262626";
        this.fontSize = 14f;
    }

    public String getContent() {
        return this.text;
    }
}
