package app.ui;

/** The developer screen that previews a promotion with the backend's raw response under it. */
public interface RawResponseHost {
}
