package app.ui;

/** A conversation's note of something done in it (a member added, the name changed), as the server words it. */
public class ActionLogContent {
    public String text;
}
