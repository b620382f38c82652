package app.ui;

/** A pending load or save of a media item, with who listens for it and what it shows meanwhile. */
public class MediaLoadRequest {
    public Object listener;
    public Object callback;
    public Popup tooltip;
    public PopupBuilder config;

    public boolean isShowing() {
        return this.tooltip != null && this.tooltip.isShowing();
    }
}
