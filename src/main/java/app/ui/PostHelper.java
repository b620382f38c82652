package app.ui;

/** PostHelper. */
public class PostHelper {
}
