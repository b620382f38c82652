package app.ui;

/** Media. */
public class Media {
}
