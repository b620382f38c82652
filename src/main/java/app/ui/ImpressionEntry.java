package app.ui;

/** One logged impression of a story item or reel, kept in an impression list. */
public class ImpressionEntry {
}
