package app.ui;

public enum FeedbackTarget {
    POST;


    public boolean shouldNotify;
    public Object payload;
    public Object host;
}
