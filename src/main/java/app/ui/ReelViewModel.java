package app.ui;

// A cell of the story archive grid: a media, a placeholder or a spacer, with its date label and count.
public final class ReelViewModel {
    public enum Type {
        MEDIA,
        MEDIA_PLACEHOLDER,
        SPACE
    }

    public Type type;
    public String id;
    public Media media;
    public String label;
    public int count;
}
