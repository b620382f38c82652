package app.ui;

public class DirectEvent {

    public Object channel;
    public DirectThreadKey threadKey;
    public String userId;
}
