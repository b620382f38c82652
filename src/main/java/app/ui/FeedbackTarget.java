package app.ui;

/** What feedback is given on. */
public enum FeedbackTarget {
    POST;


    public boolean shouldNotify;
    public Object payload;
    public ReelScrollHelper host;
}
