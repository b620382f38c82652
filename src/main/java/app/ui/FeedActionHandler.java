package app.ui;

public class FeedActionHandler {

    public Object fragment;
    public UserSession userSession;
}
