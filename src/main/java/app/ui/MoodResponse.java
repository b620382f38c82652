package app.ui;

/** The answer of music/genres/, music/moods/ and music/moods/<id>/: a page of music results. */
public final class MoodResponse extends MoodSelection {
}
