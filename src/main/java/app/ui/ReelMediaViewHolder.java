package app.ui;

// A story viewer page's holder that the video player binds to.
public interface ReelMediaViewHolder {
}
